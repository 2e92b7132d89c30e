package garroRio;

/**
 * An element with its attributes and children. An element whose first child is text is printed
 * without indenting its content.
 */
public class XmlElement extends XmlNode {

	public final char[] name;

	public XmlAttribute[] attributes;

	public XmlNode[] children;

	public XmlElement(int line, int column, char[] name, XmlNode[] children) {
		this.name = name;
		this.children = children;
	}

	@Override
	public void print(StringBuilder out, String indent) {
		out.append(indent).append('<').append(this.name);
		if (this.attributes != null) {
			for (XmlAttribute attribute : this.attributes) {
				out.append(' ').append(attribute.name).append("=\"").append(attribute.value).append('"');
			}
		}
		if (this.children == null || this.children.length == 0) {
			out.append("/>\n");
			return;
		}
		boolean text = this.children[0] instanceof XmlText;
		out.append(text ? ">" : ">\n");
		for (XmlNode child : this.children) {
			child.print(out, indent + '\t');
		}
		out.append(text ? "" : indent).append("</").append(this.name).append(">\n");
	}
}
