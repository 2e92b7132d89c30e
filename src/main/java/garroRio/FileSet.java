/*
 * Resource with no parent and a fixed path, wrapped once in the constructor, so every getPath call
 * returns the same value object.
 */
package garroRio;

/**
 * A fixed file or directory.
 */
public final class FileSet extends Resource {

	private final garroRioPath path;

	public FileSet(String path, boolean isFile) {
		super(null, isFile);
		this.path = new garroRioValue(path);
	}

	@Override
	public garroRioPath getPath() {
		return this.path;
	}

	@Override
	public void accept(garroRioTaskVisitor visitor) {
		visitor.visit(this);
	}
}
