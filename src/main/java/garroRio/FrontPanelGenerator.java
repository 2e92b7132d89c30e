/*
 * Builds the microui.xml text from the model. Visiting collects one element for each display and
 * each event generator, in visit order. Once the traversal ends, visit(SystemMicroUIModel) wraps
 * them in a microui root, prints the root with an XML declaration and stores the text under
 * FILE_NAME in elements.
 */
package garroRio;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The front panel file: the displays and each event generator with its id, attributes and
 * properties, as elements named like the script's.
 */
public final class FrontPanelGenerator extends garroRioModuleVisitor {

	public static final String FILE_NAME = "microui.xml";

	/**
	 * Generated file by path.
	 */
	public final Map<String, String> elements = new LinkedHashMap<String, String>();

	private final SymbolTable symbols;

	private final List<XmlNode> nodes = new ArrayList<XmlNode>();

	public FrontPanelGenerator(SymbolTable symbols) {
		this.symbols = symbols;
	}

	@Override
	public void visit(SystemMicroUIModel model) {
		// The traversal runs first, so nodes is complete before the root takes it as children.
		super.visit(model);
		XmlParentElement root = XmlFileUtils.element(this.symbols.intern("microui"), null);
		root.children = this.nodes.toArray(new XmlNode[0]);
		DocumentPrinter printer = new DocumentPrinter();
		printer.print(XmlFileUtils.document(null, root));
		this.elements.put(FILE_NAME, printer.toString());
	}

	@Override
	public void visit(garroRioDisplay display) {
		// A display gets only its name and script attributes and no children, so it prints as a
		// self-closing element.
		this.nodes.add(element(display, new ArrayList<XmlAttribute>()));
	}

	@Override
	protected void visitEventGenerator(garroRioEventGenerator eventGenerator) {
		List<XmlAttribute> id = new ArrayList<XmlAttribute>();
		// Added before element is built, so attributes come out as name, id, then the script's
		// own.
		id.add(XmlFileUtils.attribute(this.symbols.intern("id"), Integer.toString(eventGenerator.id)));
		XmlParentElement element = element(eventGenerator, id);
		List<XmlNode> properties = new ArrayList<XmlNode>();
		for (Map.Entry<String, String> property : eventGenerator.properties.entrySet()) {
			// One property leaf per property, in the map's iteration order, as the generator's
			// children.
			properties.add(XmlFileUtils.leaf(this.symbols.intern("property"), new XmlAttribute[] {
					XmlFileUtils.attribute(this.symbols.intern("name"), property.getKey()),
					XmlFileUtils.attribute(this.symbols.intern("value"), property.getValue()) }));
		}
		element.children = properties.toArray(new XmlNode[0]);
		this.nodes.add(element);
	}

	/**
	 * @return the element of a module: its name, the given attributes, then its own.
	 */
	private XmlParentElement element(garroRioModule module, List<XmlAttribute> attributes) {
		// Inserted at index 0 so the name always comes first, ahead of any attributes the caller
		// put in the list.
		attributes.add(0, XmlFileUtils.attribute(this.symbols.intern("name"), module.name));
		for (Map.Entry<String, String> attribute : module.attributes.entrySet()) {
			attributes.add(XmlFileUtils.attribute(this.symbols.intern(attribute.getKey()), attribute.getValue()));
		}
		return XmlFileUtils.element(module.tag, attributes.toArray(new XmlAttribute[0]));
	}
}
