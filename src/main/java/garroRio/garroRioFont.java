package garroRio;

/**
 * A font of the script.
 */
public class garroRioFont extends garroRioModule {

	@Override
	public final void accept(garroRioModuleVisitor visitor) {
		visitor.visit(this);
	}
}
