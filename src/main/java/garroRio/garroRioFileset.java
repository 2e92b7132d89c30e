package garroRio;

/**
 * The Ant fileset of a directory.
 */
public final class garroRioFileset extends XmlElement {

	public garroRioFileset(garroRioPath dir) {
		super(0, 0, garroRioAntConstants.FILESET, null);
		this.attributes = new XmlAttribute[] { XmlFileUtils.attribute(garroRioAntConstants.DIR, dir.toString()) };
	}
}
