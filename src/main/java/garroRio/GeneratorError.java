/*
 * Error of the generator's own checks, with a code that picks a message template and arguments
 * that fill its placeholders. The builder methods set both on this instance and return it, so an
 * error can be created and filled in one expression.
 */
package garroRio;

/**
 * Error of the generator itself: options, script and platform files.
 */
public final class GeneratorError extends garroRioProblem {

	/**
	 * Sized 31 so codes 0 to 30 index it; only codes 1 to 5, 29 and 30 have a message, the other
	 * slots stay null.
	 */
	private static final String[] MESSAGES = new String[31];

	static {
		MESSAGES[1] = "No script given";
		MESSAGES[2] = "Script \"{0}\" not found";
		MESSAGES[3] = "Script \"{0}\" cannot be read";
		MESSAGES[4] = "Missing option: {0} directory";
		MESSAGES[5] = "{0} directory \"{1}\" is not a directory";
		MESSAGES[29] = "No profile found: neither cldc-<version>-api.jar nor edc-<version>-api.jar in javaAPIs";
		MESSAGES[30] = "MicroUI library not found: no microui-<version>.jar in javaLibs";
	}

	@Override
	public String[] getMessages() {
		return MESSAGES;
	}

	@Override
	public String getHeader() {
		return "SYSTEMMICROUI GENERATOR ERROR";
	}

	@Override
	public boolean isWarning() {
		return false;
	}

	@Override
	public boolean isError() {
		return true;
	}

	public GeneratorError scriptNotFound(String name) {
		return set(2, name);
	}

	public GeneratorError scriptNotReadable(String name) {
		return set(3, name);
	}

	public GeneratorError missingOption(String description) {
		return set(4, description);
	}

	public GeneratorError notADirectory(String description, String path) {
		return set(5, description, path);
	}

	/**
	 * Changes this instance and returns it, so calling a second builder on the same object
	 * overwrites the first code and arguments.
	 */
	private GeneratorError set(int code, String... arguments) {
		this.code = code;
		this.arguments = arguments;
		return this;
	}
}
