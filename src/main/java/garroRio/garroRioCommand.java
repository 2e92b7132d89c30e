package garroRio;

/**
 * Event generator of the script element command.
 */
public final class garroRioCommand extends garroRioEventGenerator {

	@Override
	public void accept(garroRioModuleVisitor visitor) {
		visitor.visit(this);
	}
}
