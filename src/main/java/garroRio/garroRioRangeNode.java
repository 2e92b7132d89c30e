package garroRio;

/**
 * A custom range of a font, from start to end.
 */
public final class garroRioRangeNode {

	public final String start;

	public final String end;

	public garroRioRangeNode(String start, String end) {
		this.start = start;
		this.end = end;
	}

	@Override
	public String toString() {
		return this.start + '-' + this.end;
	}
}
