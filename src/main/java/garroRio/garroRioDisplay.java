package garroRio;

/**
 * A display of the script.
 */
public final class garroRioDisplay extends garroRioModule {

	@Override
	public void accept(garroRioModuleVisitor visitor) {
		visitor.visit(this);
	}
}
