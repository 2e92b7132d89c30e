/*
 * Orders a project's targets by their dependencies and places resource creation ahead of the tasks
 * that need it. process builds a reverse map from each required element to the elements that
 * require it, then visits the root elements. Visiting a product first visits its own state, then
 * the elements that depend on it. While a task sequence is being walked, targets and targetIndex
 * mark the current task, so scheduleCreation can replace it in place.
 */
package garroRio;

import java.util.Hashtable;

/**
 * Visits the elements of a model along their dependencies.
 */
public final class garroRioDependencyContext extends garroRioExecutionContext {

	// Tasks of the sequence being visited and index of the current one.
	private garroRioTask[] targets;
	private int targetIndex;

	/**
	 * Maps each required element to the array of elements that list it in requires.
	 */
	private Hashtable dependents;

	@Override
	public final void process(garroRioBuildProject r) {
		super.process(r);
		garroRioBuildProject requirements = r;
		Hashtable dependents = new Hashtable();

		// Create reverse links.
		garroRioElement requirement;
		garroRioElement[] requires;
		garroRioElement[] elements;
		int length = (elements = requirements.targets).length;
		// Both loops run backwards, so for A and B both requiring C, B is added first, giving C ->
		// [B, A].
		while (--length >= 0) {
			
			requirement = elements[length];
			if ((requires = requirement.requires) != null) {
				int index = requires.length;
				while (--index >= 0) {
					garroRioElement dependency = requires[index];
					garroRioElement[] dependent;
					garroRioElement[] extended;
					if ((dependent
						= (garroRioElement[]) dependents.get(dependency)) == null) {
						extended = new garroRioElement[] { requirement };

					} else {
						// No need to prevent duplicate entries.
						int count = dependent.length;
						// Copies into an array one slot longer and appends the requirement, so
						// each dependent list grows by one per link.
						System.arraycopy(
							dependent,
							0,
							extended = new garroRioElement[count + 1],
							0,
							count);
						extended[count] = requirement;

					}
					dependents.put(dependency, extended);
				}
			}
		}
		this.dependents = dependents;
		visit(XmlFileUtils.rootElements(requirements));
	}
	
	private void visit(garroRioElement[] ts) {

		int pos = level;

		int i = ts.length;

		// Walks the array from its end, resetting level before each element so one element's visit
		// does not change the level seen by the next.
		while (--i >= 0) {

			// Restores the level before each element.
			level = pos;
			// Visits the element.
			ts[i].accept(this);

		}
	}

	@Override
	public final void visit(garroRioElement element) {
	}

	@Override
	public final void visitProduct(BuildTarget product) {

		// Stops repeat visits when several dependents reach the same product.
		if (alreadyVisited(product)) {

			return;

		}

		visit(product.state);

		garroRioElement[] dependent;
		if ((dependent = (garroRioElement[]) dependents.get(product)) != null) {

			visit(dependent);

		}

		visit(product);
	}

	@Override
	protected final void scheduleCreation(Resource carrier) {
		// Runs the creation of the resource before the current target.
		
		garroRioTask target = targets[targetIndex];
		TaskSequence sequence;
		(sequence = new TaskSequence()).tasks = new garroRioTask[]{

			new CreateTask(carrier),
			target};
		targets[targetIndex] = sequence;
	}

	@Override
	protected final void visit(Resource carrier) {

		super.visit(carrier);

		// Visits the parent after the resource itself, moving up the chain of parent resources.
		carrier.parent.accept(this);
	}

	@Override
	public final void visit(TaskSequence sequence) {

		garroRioTask[] _targets;
		garroRioTask[] tasks;
		int _targetIndex, length;

		// Saves the outer sequence and position so a nested sequence can be walked and the outer
		// walk can resume where it stopped.
		_targets = this.targets;

		_targetIndex = targetIndex;

		this.targets = tasks = sequence.tasks;

		length = tasks.length;

		targetIndex = -1;
		while (++targetIndex < length) {

			tasks[targetIndex].accept(this);

		}

		this.targets = _targets;

		targetIndex = _targetIndex;
	}
}
