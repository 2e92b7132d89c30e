/*
 * Builds the link script as an lscFragment document of defSymbol leaves, each with a name and a
 * value attribute. The traversal adds one symbol per event generator in visit order and counts the
 * fonts visited; the font count symbol is added after the traversal, so it is always the last
 * child.
 */
package garroRio;

import java.util.ArrayList;
import java.util.List;

import com.fenreren.microej.systemmicrouigen.NameTable;
import com.fenreren.microej.systemmicrouigen.SystemMicroUIGenerator;

/**
 * The link script: one symbol per event generator, its id, and one for the number of fonts.
 */
public final class LinkScriptGenerator extends garroRioModuleVisitor {

	private static final char[] ROOT = "lscFragment".toCharArray();

	private static final char[] SYMBOL = "defSymbol".toCharArray();

	public XmlDocument script;

	private final List<XmlNode> symbols = new ArrayList<XmlNode>();

	private final NameTable names;

	private int fontCount;

	public LinkScriptGenerator(SystemMicroUIGenerator generator) {
		this.names = generator.nameTable;
	}

	@Override
	public void visit(SystemMicroUIModel model) {
		// Must run before the count is defined, because fontCount is final only after every font
		// has been visited.
		super.visit(model);
		define("MICROUI_FONTS_COUNT", this.fontCount);
		XmlParentElement root = XmlFileUtils.element(ROOT, null);
		root.children = this.symbols.toArray(new XmlNode[0]);
		this.script = XmlFileUtils.document(null, root);
	}

	@Override
	protected void visitEventGenerator(garroRioEventGenerator eventGenerator) {
		// For example a generator named TOUCH with id 1 defines MICROUI_EVENTGEN_TOUCH with value
		// 1.
		define("MICROUI_EVENTGEN_" + new String(eventGenerator.name), eventGenerator.id);
	}

	@Override
	public void visit(garroRioFont font) {
		this.fontCount++;
	}

	private void define(String name, int value) {
		// Attribute names come from the NameTable's name and value keywords.
		this.symbols.add(XmlFileUtils.leaf(SYMBOL, new XmlAttribute[] {
				XmlFileUtils.attribute(this.names.name, name),
				XmlFileUtils.attribute(this.names.value, Integer.toString(value)) }));
	}
}
