/*
 * Collects printed nodes in one buffer, each starting at no indent; toString returns everything
 * printed so far.
 */
package garroRio;

/**
 * Prints XML nodes as text.
 */
public final class DocumentPrinter {

	private final StringBuilder out = new StringBuilder();

	public void print(XmlNode node) {
		node.print(this.out, "");
	}

	@Override
	public String toString() {
		return this.out.toString();
	}
}
