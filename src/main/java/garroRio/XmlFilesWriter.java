package garroRio;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import com.fenreren.microej.systemmicrouigen.SystemMicroUIGenerator;

/**
 * Writes generated files, given by their path relative to a directory, creating their folders.
 */
public class XmlFilesWriter {

	public void writeFiles(Map<String, String> elements, String dirPath) {
		for (Map.Entry<String, String> element : elements.entrySet()) {
			File file = new File(dirPath, element.getKey());
			file.getParentFile().mkdirs();
			SystemMicroUIGenerator.writeFile(file.getPath(), element.getValue().getBytes(StandardCharsets.UTF_8));
		}
	}
}
