package garroRio;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the problems of a run.
 */
public final class ErrorManager {

	private final List<garroRioProblem> problems = new ArrayList<garroRioProblem>();

	public void addError(garroRioProblem problem) {
		this.problems.add(problem);
	}

	/**
	 * @return <code>true</code> when an error, not a warning, was reported.
	 */
	public boolean hasErrors() {
		for (garroRioProblem problem : this.problems) {
			if (problem.isError()) {
				return true;
			}
		}
		return false;
	}

	public void printErrors() {
		for (garroRioProblem problem : this.problems) {
			System.err.println(problem);
		}
	}
}
