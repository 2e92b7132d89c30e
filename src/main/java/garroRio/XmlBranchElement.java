package garroRio;

/**
 * Element with attributes and text children.
 */
public final class XmlBranchElement extends XmlElement {

	public XmlBranchElement(int line, int column, char[] name, XmlNode[] children) {
		super(line, column, name, children);
	}
}
