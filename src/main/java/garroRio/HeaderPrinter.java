package garroRio;

/**
 * Writes the sections of a header document in order, a blank line after each non-empty one.
 */
public final class HeaderPrinter {

	private garroRioHeaderWriter writer;

	public void print(garroRioHeaderWriter writer) {
		this.writer = writer;
		XmlFileUtils document = writer.document;
		for (int section = 0; section < document.counts.length; section++) {
			for (int i = 0; i <= document.counts[section]; i++) {
				writer.write(document.entries[section][i]);
			}
			if (document.counts[section] >= 0) {
				writer.getContent().append('\n');
			}
		}
	}

	public String getResult() {
		return this.writer.toString();
	}
}
