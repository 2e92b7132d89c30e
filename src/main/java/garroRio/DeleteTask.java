/*
 * Task node naming one resource to delete; accept dispatches it to the visitor's matching
 * overload.
 */
package garroRio;

/**
 * Deletes a temporary resource.
 */
public final class DeleteTask extends garroRioTask {

	public final Resource resource;

	public DeleteTask(Resource resource) {
		this.resource = resource;
	}

	@Override
	public void accept(garroRioTaskVisitor visitor) {
		visitor.visit(this);
	}
}
