/*
 * Adds to the end of each target a delete for every temporary resource it first used, latest
 * first.
 */
package garroRio;

import java.util.ArrayList;
import java.util.List;

/**
 * Deletes the temporary resources of each target after its last task, the last created first.
 */
public final class garroRioPreparationContext extends garroRioExecutionContext {

	private List<Resource> used;

	@Override
	public final void process(garroRioBuildProject project) {
		// The visited set is reset once per project, so a resource shared by targets is deleted
		// only after the first one that uses it.
		super.process(project);
		for (BuildTarget target : project.targets) {
			this.used = new ArrayList<Resource>();
			visit(target.state);
			garroRioTask[] tasks = target.state.tasks;
			garroRioTask[] prepared = new garroRioTask[tasks.length + this.used.size()];
			System.arraycopy(tasks, 0, prepared, 0, tasks.length);
			// With three tasks and used [A, B, C], slots 3, 4 and 5 get deletes of C, B and A.
			for (int i = this.used.size(); --i >= 0;) {
				prepared[prepared.length - 1 - i] = new DeleteTask(this.used.get(i));
			}
			target.state.tasks = prepared;
		}
	}

	@Override
	protected final void scheduleCreation(Resource resource) {
		this.used.add(resource);
	}
}
