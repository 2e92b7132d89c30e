/*
 * Prints a text-only element as one line: indent, tag, the stored text, closing tag, then a
 * newline.
 */
package garroRio;

/**
 * An element that holds only a text: <code>&lt;key&gt;text&lt;/key&gt;</code>.
 */
public final class XmlTextNode extends XmlNode {

	public final char[] key;

	public final XmlText value;

	public XmlTextNode(int line, int column, char[] key, XmlText value) {
		this.key = key;
		this.value = value;
	}

	@Override
	public void print(StringBuilder out, String indent) {
		// For key name and text x this appends <name>x</name> and a newline.
		out.append(indent).append('<').append(this.key).append('>').append(this.value.text).append("</")
				.append(this.key).append(">\n");
	}
}
