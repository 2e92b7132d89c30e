package garroRio;

/**
 * A project run from its root task list.
 */
public final class Project {

	public TaskSequence root;
}
