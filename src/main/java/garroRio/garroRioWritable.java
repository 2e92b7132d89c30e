package garroRio;

/**
 * Something that writes its own text to a writer.
 */
public interface garroRioWritable {

	void writeTo(garroRioTextWriter writer);
}
