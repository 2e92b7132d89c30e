/*
 * Builds XML model nodes and Ant-style project helpers. Static factories create text nodes,
 * attributes and elements at position 0,0. Every text and attribute value they take passes through
 * escapeXml first, so special characters become entities. rootElements picks the targets of a
 * build project that declare no requirements. An instance keeps 13 growable pages of entries, and
 * the remaining statics write Properties files and build File paths.
 */
package garroRio;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Properties;

public class XmlFileUtils {

	/**
	 * Thirteen pages, each starting with room for 5 entries. addEntry swaps in a larger array when
	 * a page fills, so the inner arrays do not keep a fixed size.
	 */
	public garroRioEntry[][] entries = new garroRioEntry[13][5];
	/**
	 * Index of the last filled slot per page. The constructor sets each one to -1, so the first
	 * addEntry on a page writes slot 0.
	 */
	public int[] counts;

	public static XmlPairNode newPairNode(final XmlKey key, final XmlElement value) {
		return new XmlPairNode(0, 0, key, value);
	}

	public static XmlTextNode newTextNodeFromString(final char[] key, final String text) {
		return new XmlTextNode(0, 0, key, new XmlText(0, 0, escapeXml(text.toCharArray())));
	}

	public static XmlTextNode newTextNodeFromChars(final char[] key, final char[] text) {
		return new XmlTextNode(0, 0, key, new XmlText(0, 0, escapeXml(text)));
	}

	/**
	 * Non-empty attributes yield a branch element that carries them. Null or empty attributes
	 * yield a leaf element with only the name and children.
	 */
	public static XmlElement newElementWithAttributes(final char[] name, final XmlTextNode[] children, final XmlAttribute[] attributes) {
		if (attributes != null && attributes.length > 0) {
			final XmlBranchElement node = newElement(name, children);
			node.attributes = attributes;
			return node;
		} else {
			return newLeafElement(name, children);
		}
	}

	public static XmlBranchElement newElement(final char[] name, final XmlTextNode[] children) {
		return new XmlBranchElement(0, 0, name, children);
	}

	public static XmlLeafElement newLeafElement(final char[] name, final XmlTextNode[] children) {
		return new XmlLeafElement(0, 0, name, children);
	}

	public static XmlAttribute attribute(final char[] name, final String value) {
		return attribute(name, value.toCharArray());
	}

	public static XmlAttribute attribute(final char[] name, final char[] value) {
		return new XmlAttribute(name, escapeXml(value));
	}

	/**
	 * Builds a leaf with no children. The attributes are stored as given, so they are only escaped
	 * if they were built through attribute().
	 */
	public static XmlLeafElement leaf(final char[] name, final XmlAttribute[] attributes) {
		final XmlLeafElement leaf = new XmlLeafElement(0, 0, name, null);
		leaf.attributes = attributes;
		return leaf;
	}

	public static XmlParentElement element(final char[] name, final XmlAttribute[] attributes) {
		final XmlParentElement element = new XmlParentElement(0, 0, name, null);
		element.attributes = attributes;
		return element;
	}

	public static XmlDocument document(final String encoding, final XmlElement root) {
		return new XmlDocument(encoding, root);
	}

	// Replaces ampersands, double quotes and angle brackets with their XML entities
	static char[] escapeXml(final char[] value) {
		// Starts at the input length; every escape grows the array by the extra characters it
		// needs. Example: a"b (3 chars) grows to 8 and becomes a&quot;b. The result is therefore
		// always exactly filled.
		int capacity = value.length;
		char[] result = new char[capacity];
		int j = -1;

		for (int i = -1, valueLength = value.length; ++i < valueLength;) {
			char c;
			switch ((c = value[i])) {
				case '&': {
					// "&amp;" replaces one char with five, hence +4. The j+1 chars already written
					// are copied into the larger array before the entity is appended. Example: a&b
					// grows from 3 to 7 and becomes a&amp;b.
					final char[] tmp = new char[capacity += 4];
					System.arraycopy(result, 0, result = tmp, 0, j + 1);
					result[++j] = '&';
					result[++j] = 'a';
					result[++j] = 'm';
					result[++j] = 'p';
					result[++j] = ';';
					break;
				}
				case '"': {
					// "&quot;" takes 6 chars where the quote took 1, hence +5.
					final char[] tmp = new char[capacity += 5];
					System.arraycopy(result, 0, result = tmp, 0, j + 1);
					result[++j] = '&';
					result[++j] = 'q';
					result[++j] = 'u';
					result[++j] = 'o';
					result[++j] = 't';
					result[++j] = ';';
					break;
				}
				case '<': {
					// "&lt;" takes 4 chars, hence +3.
					final char[] tmp = new char[capacity += 3];
					System.arraycopy(result, 0, result = tmp, 0, j + 1);
					result[++j] = '&';
					result[++j] = 'l';
					result[++j] = 't';
					result[++j] = ';';
					break;
				}
				case '>': {
					// "&gt;" takes 4 chars, hence +3.
					final char[] tmp = new char[capacity += 3];
					System.arraycopy(result, 0, result = tmp, 0, j + 1);
					result[++j] = '&';
					result[++j] = 'g';
					result[++j] = 't';
					result[++j] = ';';
					break;
				}
				// Plain chars need no growth, because capacity already counts one slot per input
				// char.
				default:
					result[++j] = c;
					break;
			}
		}

		// An empty input gives an empty array. The result is always a new array, even when nothing
		// needed escaping.
		return result;
	}

	/**
	 * Collects the targets whose requires is null. The loop runs from the last target down, so
	 * they come back in reverse order. Example: targets A, B (requires A), C give [C, A].
	 */
	public static BuildTarget[] rootElements(final garroRioBuildProject target) {
		final BuildTarget[] nodes = target.targets;
		final ArrayList leaves = new ArrayList();

		for (int i = nodes.length; --i >= 0; ) {
			final BuildTarget node = nodes[i];
			if (node.requires == null) {
				leaves.add(node);
			}
		}

		final BuildTarget[] result = new BuildTarget[leaves.size()];
		leaves.toArray(result);
		return result;
	}

	public XmlFileUtils() {
		this.counts = new int[13];
		for (int i = 13; --i >= 0;) {
			this.counts[i] = -1;
		}
	}

	/**
	 * Increments the page count first, then stores. On overflow, index equals the page length, so
	 * the page grows to twice that and the old entries are copied before the store. Example: the
	 * sixth entry on a fresh page has index 5, and the page grows from 5 to 10 slots. pageIndex
	 * must be 0 to 12.
	 */
	public void addEntry(final int pageIndex, final garroRioEntry entry) {
		++this.counts[pageIndex];
		final int index = this.counts[pageIndex];
		try {
			this.entries[pageIndex][index] = entry;
		} catch (final ArrayIndexOutOfBoundsException e) {
			// Page full: double its size
			final garroRioEntry[] tmp = new garroRioEntry[index << 1];
			System.arraycopy(this.entries[pageIndex], 0, this.entries[pageIndex] = tmp, 0, index);
			this.entries[pageIndex][index] = entry;
		}
	}

	public static void storeProperties(final Properties properties, final String destDirPath, final String fileName) {
		storePropertiesInDir(properties, new File(destDirPath), fileName);
	}

	public static void storePropertiesInDir(final Properties properties, final File destDir, final String fileName) {
		// Creates missing parent directories so FileWriter can open the file. The mkdirs result is
		// not checked.
		destDir.mkdirs();
		final File destFile = new File(destDir, fileName);
		try (final FileWriter writer = new FileWriter(destFile)) {
			// Passing null adds no caller comment. Try-with-resources closes the writer even if
			// store fails.
			properties.store(writer, null);
		} catch (final IOException e) {
			// The failure reaches the task, which fails the build.
			throw new UncheckedIOException(e);
		}
	}

	public static String toNativePath(final String relative) {
		// Turns a dotted name into a relative path, e.g. resources.fonts becomes resources/fonts
		// where the separator is a slash.
		return relative.replace('.', File.separatorChar);
	}

	public static File newFile(final String parentDir, final String file) {
		return new File(parentDir, file);
	}

	public static String resolveAbsolutePath(final File parentDir, final String file) {
		return resolveFile(parentDir, file).getAbsolutePath();
	}

	public static File resolveFile(final File parentDir, final String file) {
		return new File(parentDir, file);
	}
}
