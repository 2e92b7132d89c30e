package garroRio;

/**
 * A task that stands for another.
 */
public final class garroRioTaskCall extends garroRioTask {

	public final garroRioTask task;

	public garroRioTaskCall(garroRioTask task) {
		this.task = task;
	}

	@Override
	public void accept(garroRioTaskVisitor visitor) {
		visitor.visit(this);
	}
}
