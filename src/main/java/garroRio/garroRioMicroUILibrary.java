package garroRio;

/**
 * Event generator of the script element pointer.
 */
public final class garroRioMicroUILibrary extends garroRioEventGenerator {

	@Override
	public void accept(garroRioModuleVisitor visitor) {
		visitor.visit(this);
	}
}
