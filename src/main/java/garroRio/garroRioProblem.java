package garroRio;

import java.text.MessageFormat;

/**
 * A problem reported during the generation: a message code and its arguments.
 */
public abstract class garroRioProblem {

	public int code;

	public String[] arguments;

	/**
	 * @return the message table, indexed by code.
	 */
	public abstract String[] getMessages();

	public abstract String getHeader();

	public abstract boolean isWarning();

	public abstract boolean isError();

	/**
	 * @return the line of the script where the problem stands, -1 if unknown.
	 */
	public int getLine() {
		return -1;
	}

	@Override
	public String toString() {
		StringBuilder text = new StringBuilder(getHeader());
		if (getLine() >= 0) {
			text.append(" (line ").append(getLine()).append(')');
		}
		String[] messages = getMessages();
		String message = this.code >= 0 && this.code < messages.length ? messages[this.code] : null;
		return text.append(": ").append(message == null ? "code " + this.code
				: MessageFormat.format(message, (Object[]) this.arguments)).toString();
	}
}
