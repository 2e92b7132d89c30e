package garroRio;

/**
 * A file or directory used by tasks.
 */
public abstract class Resource {

	public final boolean isFile;

	/**
	 * The directory that holds a temporary resource.
	 */
	public final Resource parent;

	protected Resource(Resource parent, boolean isFile) {
		this.parent = parent;
		this.isFile = isFile;
	}

	public abstract garroRioPath getPath();

	public abstract void accept(garroRioTaskVisitor visitor);
}
