/*
 * Sends each attribute of an array, in array order, to a task visitor.
 */
package garroRio;

/**
 * Helpers on attribute arrays.
 */
public final class garroRioAttributeLists {

	public static void acceptAll(garroRioTaskAttribute[] attributes, garroRioTaskVisitor visitor) {
		for (garroRioTaskAttribute attribute : attributes) {
			attribute.accept(visitor);
		}
	}

	private garroRioAttributeLists() {
	}
}
