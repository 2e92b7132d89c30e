package garroRio;

/**
 * A place in the script.
 */
public class garroRioLocation {

	public final int line;

	public final int column;

	public garroRioLocation(int line, int column) {
		this.line = line;
		this.column = column;
	}
}
