package garroRio;

/**
 * A location of a path.
 */
public final class garroRioPathEntry {

	public garroRioPath location;
}
