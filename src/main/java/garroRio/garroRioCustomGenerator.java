package garroRio;

/**
 * Event generator of the script element eventgenerator (generic, with a class).
 */
public final class garroRioCustomGenerator extends garroRioEventGenerator {

	@Override
	public void accept(garroRioModuleVisitor visitor) {
		visitor.visit(this);
	}
}
