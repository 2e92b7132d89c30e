package garroRio;

/**
 * A task element: its name, attributes and children.
 */
public class garroRioTaskDefinition extends garroRioTask {

	public final String name;

	public garroRioTaskAttribute[] attributes;

	public garroRioTaskDefinition[] children;

	public garroRioTaskDefinition(String name) {
		this.name = name;
	}

	@Override
	public void accept(garroRioTaskVisitor visitor) {
		visitor.visit(this);
	}
}
