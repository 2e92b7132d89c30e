package garroRio;

/**
 * A line of a C header.
 */
public abstract class garroRioEntry implements garroRioWritable {

	@Override
	public final void writeTo(garroRioTextWriter writer) {
		writer.getContent().append(getText()).append('\n');
	}

	protected abstract String getText();
}
