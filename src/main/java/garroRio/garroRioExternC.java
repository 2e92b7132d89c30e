package garroRio;

/**
 * Opens or closes an <code>extern "C"</code> block.
 */
public final class garroRioExternC extends garroRioEntry {

	private final boolean open;

	public garroRioExternC(boolean open) {
		this.open = open;
	}

	@Override
	protected String getText() {
		return this.open ? "extern \"C\" {" : "}";
	}
}
