/*
 * Task definition carrying raw text and no name, since null is passed up; accept dispatches it to
 * the visitor.
 */
package garroRio;

/**
 * Text inside a task.
 */
public final class EchoEntry extends garroRioTaskDefinition {

	public final char[] text;

	public EchoEntry(char[] text) {
		super(null);
		this.text = text;
	}

	@Override
	public void accept(garroRioTaskVisitor visitor) {
		visitor.visit(this);
	}
}
