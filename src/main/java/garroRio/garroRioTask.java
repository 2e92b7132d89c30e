package garroRio;

/**
 * A task of a build target.
 */
public abstract class garroRioTask {

	public abstract void accept(garroRioTaskVisitor visitor);
}
