package garroRio;

import java.util.ArrayList;
import java.util.List;

/**
 * An array of the script: the values of its elements.
 */
public final class garroRioArray extends garroRioModule {

	public final List<String> values = new ArrayList<String>();

	@Override
	public void accept(garroRioModuleVisitor visitor) {
		visitor.visit(this);
	}

	@Override
	public String toString() {
		return super.toString() + ' ' + this.values;
	}
}
