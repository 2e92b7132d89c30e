package garroRio;

/**
 * An attribute of a task with a value.
 */
public final class garroRioTaskParameter extends garroRioTaskAttribute {

	public final garroRioPath value;

	public garroRioTaskParameter(String name, garroRioPath value) {
		super(name);
		this.value = value;
	}

	@Override
	public void accept(garroRioTaskVisitor visitor) {
		visitor.visit(this);
	}
}
