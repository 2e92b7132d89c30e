package garroRio;

/**
 * Writes the elements of a document section by section.
 */
public final class garroRioHeaderWriter extends garroRioTextWriter {
	
	public XmlFileUtils document;
	
	/**
	 * Creates a new writer over a given document.
	 * 
	 * @param document
	 *            to write on.
	 */
	public garroRioHeaderWriter(XmlFileUtils document) {
		
		this.document = document;
	}
	
	@Override
	public final void write(garroRioWritable element) {
		
		// Each writable decides its own output by writing itself to this writer.
		element.writeTo(this);
	}
	
	/**
	 * Adds an element to the given section of the document.
	 */
	public final void add(int order, garroRioEntry element) {
		
		document.addEntry(order, element);
		
	}
	
	@Override
	public final String toString() {
		
		// Output is the prefix followed by the content.
		return new StringBuilder(String.valueOf(getPrefix())).append(getContent()).toString();
	}
}
