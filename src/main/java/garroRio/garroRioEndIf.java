/*
 * Writes the line that closes a conditional block of a C header.
 */
package garroRio;

/**
 * <code>#endif</code>
 */
public final class garroRioEndIf extends garroRioEntry {

	@Override
	protected String getText() {
		return "#endif";
	}
}
