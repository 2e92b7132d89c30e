package garroRio;

/**
 * A path with an id, made of locations.
 */
public final class garroRioPathDefinition extends garroRioTask {

	public final garroRioPath id;

	public final garroRioPathEntry[] path;

	public garroRioPathDefinition(garroRioPath id, garroRioPathEntry[] path) {
		this.id = id;
		this.path = path;
	}

	@Override
	public void accept(garroRioTaskVisitor visitor) {
		visitor.visit(this);
	}
}
