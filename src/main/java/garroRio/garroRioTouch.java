package garroRio;

/**
 * Event generator of the script element touch.
 */
public final class garroRioTouch extends garroRioEventGenerator {

	@Override
	public void accept(garroRioModuleVisitor visitor) {
		visitor.visit(this);
	}
}
