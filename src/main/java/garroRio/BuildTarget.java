package garroRio;

/**
 * A target of a build project and its tasks.
 */
public final class BuildTarget extends garroRioElement {

	public TaskSequence state;

	public BuildTarget(String name, garroRioElement[] requires) {
		super(name);
		this.requires = requires;
	}

	@Override
	public void accept(garroRioTaskVisitor visitor) {
		visitor.visitProduct(this);
	}
}
