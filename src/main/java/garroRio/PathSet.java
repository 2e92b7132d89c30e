package garroRio;

/**
 * A temporary file or directory, created in its parent directory under a name kept in an Ant
 * property.
 */
public final class PathSet extends Resource {

	/**
	 * The property: its name, and its value <code>${name}</code>.
	 */
	public final garroRioTaskParameter variable;

	public PathSet(BuildState workspace, Resource parent, boolean isFile) {
		super(parent, isFile);
		this.variable = workspace.newVariable();
	}

	@Override
	public garroRioPath getPath() {
		return this.variable.value;
	}

	@Override
	public void accept(garroRioTaskVisitor visitor) {
		visitor.visit(this);
	}
}
