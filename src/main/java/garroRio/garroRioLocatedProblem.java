package garroRio;

/**
 * A problem found at a place of the script.
 */
public abstract class garroRioLocatedProblem extends garroRioProblem {

	private final int line;

	private final int column;

	public garroRioLocatedProblem(garroRioLocation location) {
		this(location.line, location.column);
	}

	public garroRioLocatedProblem(int line, int column) {
		this.line = line;
		this.column = column;
	}

	@Override
	public int getLine() {
		return this.line;
	}
}
