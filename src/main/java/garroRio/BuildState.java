package garroRio;

/**
 * Names the temporary resources of a build project.
 */
public final class BuildState {

	private int count;

	public garroRioTaskParameter newVariable() {
		String name = "systemmicroui.tmp." + ++this.count;
		return new garroRioTaskParameter(name, new garroRioValue("${" + name + "}"));
	}
}
