package garroRio;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An element of the script: its tag, its name and its other attributes in script order.
 */
public abstract class garroRioModule {

	public char[] tag;

	public char[] name;

	public final Map<String, String> attributes = new LinkedHashMap<String, String>();

	public abstract void accept(garroRioModuleVisitor visitor);

	@Override
	public String toString() {
		return new String(this.tag) + ' ' + (this.name == null ? "" : new String(this.name)) + ' ' + this.attributes;
	}
}
