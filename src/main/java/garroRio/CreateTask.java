/*
 * Task node naming one resource to create; accept dispatches it to the visitor's matching
 * overload.
 */
package garroRio;

/**
 * Creates a temporary resource.
 */
public final class CreateTask extends garroRioTask {

	public final Resource resource;

	public CreateTask(Resource resource) {
		this.resource = resource;
	}

	@Override
	public void accept(garroRioTaskVisitor visitor) {
		visitor.visit(this);
	}
}
