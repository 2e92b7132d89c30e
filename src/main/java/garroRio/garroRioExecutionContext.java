package garroRio;

import java.util.HashSet;
import java.util.Set;

/**
 * Walks the tasks of a build project down to the temporary resources they use.
 */
public abstract class garroRioExecutionContext implements garroRioTaskVisitor {

	/**
	 * Depth of the element being visited.
	 */
	protected int level;

	private Set<Object> visited;

	public void process(garroRioBuildProject project) {
		this.visited = new HashSet<Object>();
		this.level = 0;
	}

	/**
	 * @return <code>true</code> if the object was visited before; marks it visited.
	 */
	protected final boolean alreadyVisited(Object object) {
		return !this.visited.add(object);
	}

	/**
	 * Called once for each temporary resource, at its first use.
	 */
	protected void scheduleCreation(Resource resource) {
	}

	protected void visit(Resource resource) {
		if (!alreadyVisited(resource)) {
			scheduleCreation(resource);
		}
	}

	/**
	 * Elements met along requirements: nothing to do by default.
	 */
	public void visit(garroRioElement element) {
	}

	@Override
	public void visit(Project project) {
		visit(project.root);
	}

	@Override
	public void visitProduct(BuildTarget product) {
		visit(product.state);
	}

	@Override
	public void visit(TaskSequence list) {
		garroRioTaskLists.acceptAll(list.tasks, this);
	}

	@Override
	public void visit(PathSet product) {
		visit((Resource) product);
	}

	@Override
	public void visit(FileSet descriptor) {
	}

	@Override
	public void visit(CreateTask create) {
		create.resource.accept(this);
	}

	@Override
	public void visit(DeleteTask delete) {
		delete.resource.accept(this);
	}

	@Override
	public void visit(CopyTask copy) {
		copy.source.accept(this);
		copy.destination.accept(this);
	}

	@Override
	public void visit(garroRioTaskDefinition task) {
		if (task.attributes != null) {
			garroRioAttributeLists.acceptAll(task.attributes, this);
		}
		if (task.children != null) {
			garroRioTaskLists.acceptAll(task.children, this);
		}
	}

	@Override
	public void visit(garroRioPathDefinition path) {
	}

	@Override
	public void visit(FileArgument file) {
		file.value.accept(this);
	}

	@Override
	public void visit(garroRioTaskParameter parameter) {
	}

	@Override
	public void visit(garroRioTaskCall call) {
		call.task.accept(this);
	}

	@Override
	public void visit(EchoEntry echo) {
	}
}
