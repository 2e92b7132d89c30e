package garroRio;

/**
 * Writes the generated Icetea sources under their directory.
 */
public final class IceteaFilesWriter extends XmlFilesWriter {
}
