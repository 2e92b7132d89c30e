package garroRio;

import java.util.HashMap;

/**
 * Table of interned names: one shared array per spelling, so that names can be compared by
 * identity.
 */
public final class SymbolTable {

	private final HashMap<String, char[]> symbols = new HashMap<String, char[]>();

	/**
	 * Returns the shared array spelled like the given part of chars, registering it on first use.
	 */
	public char[] intern(char[] chars, int offset, int length) {
		return intern(new String(chars, offset, length));
	}

	/**
	 * Returns the shared array spelled like the given name, registering it on first use.
	 */
	public char[] intern(String key) {
		char[] symbol = this.symbols.get(key);
		if (symbol == null) {
			symbol = key.toCharArray();
			this.symbols.put(key, symbol);
		}
		return symbol;
	}
}
