package garroRio;

/**
 * The fonts of the script.
 */
public final class garroRioFontsNode {

	public garroRioFontFileNode[] fontFiles;
}
