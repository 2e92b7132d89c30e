package garroRio;

/**
 * Event generator of the script element buttons.
 */
public final class garroRioButtons extends garroRioEventGenerator {

	@Override
	public void accept(garroRioModuleVisitor visitor) {
		visitor.visit(this);
	}
}
