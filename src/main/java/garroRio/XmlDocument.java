/*
 * An XML document that prints its declaration and then its root element at the given indent.
 */
package garroRio;

/**
 * An XML document: its declaration and its root element.
 */
public final class XmlDocument extends XmlNode {

	public final String encoding;

	public final XmlElement root;

	public XmlDocument(String encoding, XmlElement root) {
		// A null encoding falls back to UTF-8 in the printed declaration.
		this.encoding = encoding == null ? "UTF-8" : encoding;
		this.root = root;
	}

	@Override
	public void print(StringBuilder out, String indent) {
		out.append("<?xml version=\"1.0\" encoding=\"").append(this.encoding).append("\"?>\n");
		this.root.print(out, indent);
	}
}
