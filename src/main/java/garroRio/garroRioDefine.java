/*
 * Writes a C preprocessor define line, with the value only when one is given.
 */
package garroRio;

/**
 * <code>#define NAME</code> or <code>#define NAME VALUE</code>
 */
public final class garroRioDefine extends garroRioEntry {

	private final char[] name;

	private final char[] value;

	public garroRioDefine(char[] name) {
		this(name, null);
	}

	public garroRioDefine(char[] name, char[] value) {
		this.name = name;
		this.value = value;
	}

	@Override
	protected String getText() {
		// For name FOO and value 1 this gives "#define FOO 1"; without a value, "#define FOO".
		return "#define " + new String(this.name) + (this.value == null ? "" : " " + new String(this.value));
	}
}
