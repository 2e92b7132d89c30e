/*
 * Sends each task of an array, in array order, to a task visitor.
 */
package garroRio;

/**
 * Helpers on task arrays.
 */
public final class garroRioTaskLists {

	public static void acceptAll(garroRioTask[] tasks, garroRioTaskVisitor visitor) {
		for (garroRioTask task : tasks) {
			task.accept(visitor);
		}
	}

	private garroRioTaskLists() {
	}
}
