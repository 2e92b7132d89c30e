/*
 * Holds message patterns indexed by problem code, filled once in a static block; codes without a
 * pattern stay null.
 */
package garroRio;

/**
 * Messages of the script compiler, indexed by problem code.
 */
public final class garroRioCompilerMessages {

	/**
	 * Length 29 allows codes 0 to 28; a problem whose code is null here or out of range prints as
	 * "code N".
	 */
	public static final String[] messages = new String[29];

	static {
		messages[1] = "Malformed script: {0}";
		messages[2] = "Cannot open file \"{0}\"";
		messages[3] = "Cannot close file \"{0}\"";
		messages[5] = "Unknown class {0}";
		// Arguments fill placeholders by index, so {1} may come before {0}.
		messages[8] = "Cannot cast \"{1}\" to {0}";
		messages[9] = "Invalid type {0}";
		messages[13] = "A class is missing in the classpath: the Java libraries path is not a directory";
		messages[17] = "Unknown method {0}";
		messages[18] = "Unknown method {1} in type {0}";
		messages[19] = "Method {1} missing in class {0}";
		messages[20] = "Field {1} missing in class {0}";
		messages[21] = "Field of class {0}: value {1} out of bounds at offset {2}";
		messages[22] = "Class {0} is missing";
		messages[26] = "Invalid class format {0}";
		messages[28] = "Illegal access to {0}";
	}

	private garroRioCompilerMessages() {
	}
}
