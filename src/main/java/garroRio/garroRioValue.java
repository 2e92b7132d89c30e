package garroRio;

/**
 * A literal value; an unset one is written empty.
 */
public final class garroRioValue extends garroRioPath {

	public final String value;

	public garroRioValue(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return this.value == null ? "" : this.value;
	}
}
