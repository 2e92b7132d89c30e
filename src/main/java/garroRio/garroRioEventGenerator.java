package garroRio;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An event generator of the script, with its id in script order.
 */
public abstract class garroRioEventGenerator extends garroRioModule {

	public int id;

	/**
	 * <code>false</code> when its listener names no display of the script.
	 */
	public boolean enabled = true;

	/**
	 * Properties of a generic event generator.
	 */
	public final Map<String, String> properties = new LinkedHashMap<String, String>();

	public boolean isEnabled() {
		return this.enabled;
	}

	@Override
	public String toString() {
		return super.toString() + " id=" + this.id + (this.enabled ? "" : " disabled")
				+ (this.properties.isEmpty() ? "" : " " + this.properties);
	}
}
