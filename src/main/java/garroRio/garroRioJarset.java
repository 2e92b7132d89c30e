package garroRio;

/**
 * Event generator of the script element command.
 */
public final class garroRioJarset extends garroRioEventGenerator {

	@Override
	public void accept(garroRioModuleVisitor visitor) {
		visitor.visit(this);
	}
}
