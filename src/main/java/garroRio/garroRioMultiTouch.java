package garroRio;

/**
 * Event generator of the script element multitouch.
 */
public final class garroRioMultiTouch extends garroRioEventGenerator {

	@Override
	public void accept(garroRioModuleVisitor visitor) {
		visitor.visit(this);
	}
}
