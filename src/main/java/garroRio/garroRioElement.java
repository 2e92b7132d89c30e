package garroRio;

/**
 * An element of a build project, which may require other elements; the base of targets.
 */
public class garroRioElement extends garroRioTaskDefinition {

	/**
	 * <code>null</code> for an element that requires nothing.
	 */
	public garroRioElement[] requires;

	public garroRioElement(String name) {
		super(name);
	}
}
