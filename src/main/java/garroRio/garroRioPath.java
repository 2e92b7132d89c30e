package garroRio;

/**
 * A path or value as written in the build file.
 */
public abstract class garroRioPath {

	@Override
	public abstract String toString();
}
