package garroRio;

/**
 * The name of an element that wraps another.
 */
public final class XmlKey {

	public final char[] name;

	public XmlKey(char[] name) {
		this.name = name;
	}
}
