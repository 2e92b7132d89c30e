/*
 * Records one problem from the MicroUI compiler as a warning or an error. Each builder method sets
 * a numeric code and its message arguments, then returns this, so a caller can create a problem
 * and describe it in one expression. The warning flag alone picks the header and the answers of
 * isWarning and isError.
 */
package garroRio;

/**
 * Problem reported by the MicroUI compiler, either a warning or an error.
 */
public final class garroRioCompilerProblem extends garroRioLocatedProblem {

	/**
	 * Stays false, so the problem is an error, unless classMissingInClasspath sets it.
	 */
	private boolean warning;

	public garroRioCompilerProblem(garroRioLocation parent) {

		super(parent);

	}

	public garroRioCompilerProblem() {

		// Uses -1 for both location values when no location is known.
		super(-1, -1);

	}

	@Override
	public final String[] getMessages() {

		return garroRioCompilerMessages.messages;

	}

	@Override
	public final String getHeader() {

		// The header depends only on the warning flag, not on the code.
		return (warning ? "MICROUI COMPILER WARNING" : "MICROUI COMPILER ERROR");

	}

	@Override
	public final boolean isWarning() {

		return this.warning;
	}

	@Override
	public final boolean isError() {

		// Always the opposite of isWarning, so each problem is exactly one of warning or error.
		return !warning;

	}

	public final garroRioProblem cannotOpenFile(String name) {

		// Sets the code and arguments and returns this so the call can be chained.
		code = 2;
		arguments = new String[] { name };
		return this;

	}

	public final garroRioProblem cannotCloseFile(String name) {

		code = 3;
		arguments = new String[] { name };
		return this;

	}

	public final garroRioProblem unknownClass(char[] className) {

		code = 5;
		arguments = new String[] { new String(className) };
		return this;

	}

	public final garroRioProblem invalidCast(char[] className, String value) {

		code = 8;
		arguments = new String[] { new String(className), value };
		return this;

	}

	public final garroRioProblem invalidType(char[] typeSignature) {

		code = 9;
		arguments = new String[] { new String(typeSignature) };
		return this;

	}

	public final garroRioProblem unknownMethod(String methodName) {

		code = 17;
		arguments = new String[] { methodName };
		return this;

	}

	public final garroRioProblem unknownMethodInType(String typeName, String methodDescriptor) {

		code = 18;
		arguments = new String[] { typeName, methodDescriptor };
		return this;

	}

	public final garroRioProblem fieldOutOfBounds(char[] className, int value, int offset) {

		code = 21;
		arguments = new String[] {

			new String(className), Integer.toString(value), Integer.toString(offset)

		};
		return this;
	}

	public final garroRioProblem fieldMissing(char[] className, int value) {

		code = 20;
		arguments = new String[] { new String(className), Integer.toString(value) };
		return this;

	}

	public final garroRioProblem methodMissing(char[] className, int value) {

		code = 19;
		arguments = new String[] { new String(className), Integer.toString(value) };
		return this;

	}

	public final garroRioProblem classMissing(char[] className) {

		code = 22;
		arguments = new String[] { new String(className) };
		return this;

	}

	/**
	 * Unlike the other builders, sets no arguments; the flag picks whether the missing class is
	 * reported as a warning.
	 */
	public final garroRioProblem classMissingInClasspath(boolean value) {

		code = 13;
		this.warning = value;
		return this;

	}

	public final garroRioProblem invalidClassFormat(char[] format) {

		code = 26;
		arguments = new String[] { new String(format) };
		return this;

	}

	public final garroRioProblem illegalAccess(char[] className) {

		code = 28;
		arguments = new String[] { new String(className) };
		return this;

	}
}
