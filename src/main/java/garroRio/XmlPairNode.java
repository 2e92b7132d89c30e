/*
 * Prints the key as an opening and a closing tag, each on its own line, with the wrapped element
 * one tab deeper. A key named k around an element e gives "<k>", the tab-indented e, then "</k>".
 */
package garroRio;

/**
 * An element named by a key that wraps one element.
 */
public final class XmlPairNode extends XmlNode {

	public final XmlKey key;

	public final XmlElement value;

	public XmlPairNode(int line, int column, XmlKey key, XmlElement value) {
		this.key = key;
		this.value = value;
	}

	@Override
	public void print(StringBuilder out, String indent) {
		out.append(indent).append('<').append(this.key.name).append(">\n");
		this.value.print(out, indent + '\t');
		out.append(indent).append("</").append(this.key.name).append(">\n");
	}
}
