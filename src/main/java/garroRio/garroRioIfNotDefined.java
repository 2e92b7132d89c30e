/*
 * Writes a C header line opening a block that the preprocessor keeps only when the given name is
 * undefined.
 */
package garroRio;

/**
 * <code>#if !defined(NAME)</code>
 */
public final class garroRioIfNotDefined extends garroRioEntry {

	private final char[] name;

	public garroRioIfNotDefined(char[] name) {
		this.name = name;
	}

	@Override
	protected String getText() {
		return "#if !defined(" + new String(this.name) + ")";
	}
}
