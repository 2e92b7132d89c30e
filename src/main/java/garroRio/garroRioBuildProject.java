package garroRio;

import java.io.File;

/**
 * A build project: its targets and the one run by default.
 */
public final class garroRioBuildProject {

	public final String name;

	public BuildTarget defaultTarget;

	public BuildTarget[] targets = new BuildTarget[0];

	public File[] files;

	public garroRioBuildProject(String name, BuildTarget defaultTarget) {
		this.name = name;
		this.defaultTarget = defaultTarget;
	}
}
