package garroRio;

/**
 * Event generator of the script element states.
 */
public final class garroRioStates extends garroRioEventGenerator {

	@Override
	public void accept(garroRioModuleVisitor visitor) {
		visitor.visit(this);
	}
}
