package garroRio;

import java.io.IOException;
import java.io.StringWriter;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

/**
 * The library's files: one system properties file describing the displays, the event generators
 * (kind, id, attributes, properties) and the fonts; and the properties the platform needs: the
 * id of each event generator.
 */
public final class SystemMicroUISourceGenerator extends garroRioModuleVisitor {

	public static final String SYSTEM_PROPERTIES = "properties/systemmicroui.system.properties";

	/**
	 * Generated file by path under the library's src directory.
	 */
	public final Map<String, String> elements = new LinkedHashMap<String, String>();

	public final Properties properties = new Properties();

	private final Properties system = new Properties();

	private int fontCount;

	public SystemMicroUISourceGenerator(SymbolTable symbols) {
	}

	@Override
	public void visit(SystemMicroUIModel model) {
		super.visit(model);
		this.system.setProperty("fonts", Integer.toString(this.fontCount));
		StringWriter text = new StringWriter();
		try {
			this.system.store(text, "SystemMicroUI");
		} catch (IOException e) {
			// cannot happen on a StringWriter
		}
		this.elements.put(SYSTEM_PROPERTIES, text.toString());
	}

	@Override
	public void visit(garroRioDisplay display) {
		putAll("display." + new String(display.name) + '.', display.attributes);
	}

	@Override
	protected void visitEventGenerator(garroRioEventGenerator eventGenerator) {
		String prefix = "eventgenerator." + new String(eventGenerator.name) + '.';
		String id = Integer.toString(eventGenerator.id);
		this.system.setProperty(prefix + "kind", new String(eventGenerator.tag));
		this.system.setProperty(prefix + "id", id);
		putAll(prefix, eventGenerator.attributes);
		putAll(prefix + "property.", eventGenerator.properties);
		this.properties.setProperty(prefix + "id", id);
	}

	@Override
	public void visit(garroRioFont font) {
		garroRioFontFileNode fontFile = (garroRioFontFileNode) font;
		String prefix = "font." + this.fontCount++;
		this.system.setProperty(prefix, fontFile.file.getName());
		this.system.setProperty(prefix + ".ranges", fontFile.ranges.toString());
	}

	private void putAll(String prefix, Map<String, String> values) {
		for (Map.Entry<String, String> value : values.entrySet()) {
			this.system.setProperty(prefix + value.getKey(), value.getValue());
		}
	}
}
