package garroRio;

/**
 * A node of an XML document.
 */
public abstract class XmlNode {

	/**
	 * Appends the node's text, one element a line, indented with tabs.
	 */
	public abstract void print(StringBuilder out, String indent);
}
