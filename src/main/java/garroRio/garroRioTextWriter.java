package garroRio;

/**
 * Collects the text of a generated file.
 */
public abstract class garroRioTextWriter {

	private final StringBuilder content = new StringBuilder();

	/**
	 * @return the text that comes before the content.
	 */
	public String getPrefix() {
		return "/* Generated file: do not edit. */\n\n";
	}

	public StringBuilder getContent() {
		return this.content;
	}

	public abstract void write(garroRioWritable element);
}
