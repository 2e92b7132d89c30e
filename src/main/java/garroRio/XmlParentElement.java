package garroRio;

/**
 * Element built with its attributes, children set afterwards.
 */
public final class XmlParentElement extends XmlElement {

	public XmlParentElement(int line, int column, char[] name, XmlNode[] children) {
		super(line, column, name, children);
	}
}
