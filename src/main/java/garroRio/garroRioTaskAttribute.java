package garroRio;

/**
 * An attribute of a task.
 */
public abstract class garroRioTaskAttribute {

	public final String name;

	protected garroRioTaskAttribute(String name) {
		this.name = name;
	}

	public abstract void accept(garroRioTaskVisitor visitor);
}
