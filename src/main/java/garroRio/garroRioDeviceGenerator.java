package garroRio;

/**
 * Event generator of the script element states.
 */
public final class garroRioDeviceGenerator extends garroRioEventGenerator {

	@Override
	public void accept(garroRioModuleVisitor visitor) {
		visitor.visit(this);
	}
}
