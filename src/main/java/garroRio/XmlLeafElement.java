/*
 * Element subtype that only forwards its arguments, so it prints exactly as XmlElement does.
 */
package garroRio;

/**
 * Element without attributes.
 */
public final class XmlLeafElement extends XmlElement {

	public XmlLeafElement(int line, int column, char[] name, XmlNode[] children) {
		super(line, column, name, children);
	}
}
