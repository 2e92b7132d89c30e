package garroRio;

/**
 * Text inside an element, printed as it is, followed by a line end.
 */
public final class XmlText extends XmlNode {

	public final char[] text;

	public XmlText(int line, int column, char[] text) {
		this.text = text;
	}

	public XmlText(char[] text) {
		this(0, 0, text);
	}

	@Override
	public void print(StringBuilder out, String indent) {
		out.append(this.text).append('\n');
	}
}
