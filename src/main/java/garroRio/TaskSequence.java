package garroRio;

/**
 * Tasks run one after the other.
 */
public final class TaskSequence extends garroRioTask {

	public garroRioTask[] tasks;

	@Override
	public void accept(garroRioTaskVisitor visitor) {
		visitor.visit(this);
	}
}
