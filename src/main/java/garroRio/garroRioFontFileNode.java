package garroRio;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A font file and its ranges: {@link garroRioCallNode} and {@link garroRioRangeNode} in script
 * order.
 */
public final class garroRioFontFileNode extends garroRioFont {

	public final File file;

	public final List<Object> ranges = new ArrayList<Object>();

	public garroRioFontFileNode(File file) {
		this.file = file;
	}

	@Override
	public String toString() {
		return "font " + this.file + ' ' + this.ranges;
	}
}
