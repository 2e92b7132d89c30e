package garroRio;

/**
 * An attribute of an element. The value is kept escaped.
 */
public final class XmlAttribute {

	public final char[] name;

	public final char[] value;

	public XmlAttribute(char[] name, char[] value) {
		this.name = name;
		this.value = value;
	}
}
