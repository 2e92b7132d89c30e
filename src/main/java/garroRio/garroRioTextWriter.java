package garroRio;

/**
 * Collects the text of a generated file.
 */
public abstract class garroRioTextWriter {

	/**
	 * First line of every generated source.
	 */
	public static final String GENERATED = "/* Generated file: do not edit. */\n\n";

	private final StringBuilder content = new StringBuilder();

	/**
	 * @return the text that comes before the content.
	 */
	public String getPrefix() {
		return GENERATED;
	}

	public StringBuilder getContent() {
		return this.content;
	}

	public abstract void write(garroRioWritable element);
}
