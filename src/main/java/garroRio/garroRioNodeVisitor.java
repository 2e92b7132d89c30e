/*
 * Walks the font files of the model and, for each, its ranges in script order, sending named
 * ranges to visitCall and custom ranges to visitRange.
 */
package garroRio;

/**
 * Visits the font nodes of the model.
 */
public abstract class garroRioNodeVisitor {

	public void visitFontGeneration(garroRioFontsNode fonts) {
		// fontFiles must be set; a null array throws on iteration.
		for (garroRioFontFileNode fontFile : fonts.fontFiles) {
			visitFontFile(fontFile);
		}
	}

	/**
	 * Visits the ranges of the font in script order.
	 */
	public void visitFontFile(garroRioFontFileNode fontFileNode) {
		for (Object range : fontFileNode.ranges) {
			// The list holds plain Objects: anything that is not a call node is cast to a range
			// node, so another type throws ClassCastException.
			if (range instanceof garroRioCallNode) {
				visitCall((garroRioCallNode) range);
			} else {
				visitRange((garroRioRangeNode) range);
			}
		}
	}

	public abstract void visitCall(garroRioCallNode callNode);

	public abstract void visitRange(garroRioRangeNode rangeNode);

	public abstract void visitCdata(garroRioCdataNode cdata);

	public abstract void visitDoctype(garroRioDoctypeNode doctype);

	public abstract void visitProcessingInstruction(garroRioProcessingInstructionNode pinode);

	public abstract void visitEntity(garroRioEntityNode entity);

	public abstract void visitWhitespace(garroRioWhitespaceNode wsnode);

	public abstract void visitStart(garroRioStartNode startNode);

	public abstract void visitEnd(garroRioEndNode endNode);

	public abstract void visitTextNode(garroRioTextNode textNode);

	public abstract void visitReference(garroRioReferenceNode refNode);
}
