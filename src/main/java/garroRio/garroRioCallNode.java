package garroRio;

/**
 * A named range of a font, with its sections when given.
 */
public final class garroRioCallNode {

	public final String name;

	public final String argument;

	public garroRioCallNode(String name, String argument) {
		this.name = name;
		this.argument = argument;
	}

	@Override
	public String toString() {
		return this.argument == null ? this.name : this.name + '(' + this.argument + ')';
	}
}
