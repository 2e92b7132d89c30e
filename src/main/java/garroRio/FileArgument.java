package garroRio;

/**
 * An attribute of a task naming a file or directory.
 */
public final class FileArgument extends garroRioTaskAttribute {

	public final Resource value;

	public FileArgument(String name, Resource value) {
		super(name);
		this.value = value;
	}

	@Override
	public void accept(garroRioTaskVisitor visitor) {
		visitor.visit(this);
	}
}
