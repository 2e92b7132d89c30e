/*
 * Writes a C header line opening a block kept only when the given name is defined.
 */
package garroRio;

/**
 * <code>#if defined(NAME)</code>
 */
public final class garroRioIfDefined extends garroRioEntry {

	private final char[] name;

	public garroRioIfDefined(char[] name) {
		this.name = name;
	}

	@Override
	protected String getText() {
		return "#if defined(" + new String(this.name) + ")";
	}
}
