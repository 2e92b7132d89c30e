package garroRio;

import java.util.Properties;

/**
 * The front panel properties: the id of each event generator, by name.
 */
public final class FrontPanelPropertiesGenerator extends garroRioModuleVisitor {

	public final Properties properties = new Properties();

	public FrontPanelPropertiesGenerator(SymbolTable symbols) {
	}

	@Override
	protected void visitEventGenerator(garroRioEventGenerator eventGenerator) {
		this.properties.setProperty(new String(eventGenerator.name), Integer.toString(eventGenerator.id));
	}
}
