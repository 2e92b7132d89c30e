package garroRio;

import java.util.ArrayList;
import java.util.List;

/**
 * The script read into a model: its modules in script order (displays, event generators, arrays
 * and font files) and its fonts.
 */
public final class SystemMicroUIModel {

	public final List<garroRioModule> modules = new ArrayList<garroRioModule>();

	public final List<garroRioEventGenerator> eventGenerators = new ArrayList<garroRioEventGenerator>();

	/**
	 * <code>null</code> when the script declares no fonts.
	 */
	public garroRioFontsNode fonts;

	@Override
	public String toString() {
		StringBuilder text = new StringBuilder("SystemMicroUI model:");
		for (garroRioModule module : this.modules) {
			text.append("\n  ").append(module);
		}
		return text.toString();
	}
}
