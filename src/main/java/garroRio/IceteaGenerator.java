/*
 * Builds the MicroUIConstants.java text: the header and the interface opening, then one int
 * constant per event generator during the traversal, then the closing brace, stored under
 * FILE_NAME.
 */
package garroRio;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The Icetea source: one constant per event generator, its id.
 */
public final class IceteaGenerator extends garroRioModuleVisitor {

	public static final String FILE_NAME = "MicroUIConstants.java";

	/**
	 * Generated file by path.
	 */
	public final Map<String, String> elements = new LinkedHashMap<String, String>();

	private final StringBuilder source = new StringBuilder();

	public IceteaGenerator(SymbolTable symbols) {
	}

	@Override
	public void visit(SystemMicroUIModel model) {
		this.source.append(garroRioTextWriter.GENERATED).append("public interface MicroUIConstants {\n");
		super.visit(model);
		this.elements.put(FILE_NAME, this.source.append("}\n").toString());
	}

	@Override
	protected void visitEventGenerator(garroRioEventGenerator eventGenerator) {
		// For example a generator named BUTTONS with id 2 adds the line "int EVENTGEN_BUTTONS =
		// 2;", indented by a tab.
		this.source.append("\tint EVENTGEN_").append(eventGenerator.name).append(" = ").append(eventGenerator.id)
				.append(";\n");
	}
}
