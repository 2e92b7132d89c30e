/*
 * Holds the Ant element and attribute names, as char arrays, that the build file generators write.
 * Most constants are plain literals; the others call a static helper that returns one name and
 * builds further arrays it does not keep. The fields initialize in declaration order, so
 * INITIALIZED is true once every helper has run.
 */
package garroRio;

/**
 * Names of the Ant elements and attributes written by the build file generators.
 */
public interface garroRioAntConstants {

	/**
	 * Path made of the separator alone.
	 */
	garroRioPath PATH_SEPARATOR = new garroRioValue("/");

	/**
	 * Gets the copy element name from initCopy.
	 */
	char[] COPY = initCopy();

	char[] DEFAULT = initDefault();

	char[] DELETE = "delete".toCharArray();

	char[] DEPENDS = initDepends();

	char[] DESCRIPTION = "description".toCharArray();

	char[] DESTDIR = "destdir".toCharArray();

	char[] DIR = initDir();

	char[] ENCODING = initEncoding();

	char[] EXCLUDE = "exclude".toCharArray();

	char[] FAILONERROR = "failonerror".toCharArray();

	char[] FILE = "file".toCharArray();

	char[] FILESET = "fileset".toCharArray();

	char[] ID = "id".toCharArray();

	char[] IF = "if".toCharArray();

	char[] INCLUDE = "include".toCharArray();

	char[] IMPORT = initImport();

	char[] MKDIR = initMkdir();

	char[] NAME = "name".toCharArray();

	char[] OVERWRITE = "overwrite".toCharArray();

	char[] PROJECT = initProject();

	char[] PROPERTY = "property".toCharArray();

	char[] PATH = "path".toCharArray();

	char[] TARGET = initTarget();

	char[] TEMPFILE = initTempfile();

	char[] TODIR = "todir".toCharArray();

	char[] TOFILE = "tofile".toCharArray();

	char[] UNLESS = "unless".toCharArray();

	char[] VALUE = initValue();

	char[] VERSION = "version".toCharArray();

	/**
	 * Declared last, so it becomes true only after all the other constants have been set.
	 */
	boolean INITIALIZED = initRemaining();

	// The names created before the returned one are not kept.

	static char[] initCopy() {
		"ant".toCharArray();
		"antfile".toCharArray();
		"antcall".toCharArray();
		"attribute".toCharArray();
		"classname".toCharArray();
		"classpath".toCharArray();
		"classpathref".toCharArray();
		// Only this last array is kept, as the value of COPY.
		return "copy".toCharArray();
	}

	static char[] initDefault() {
		"debug".toCharArray();
		"debugLevel".toCharArray();
		return "default".toCharArray();
	}

	static char[] initDepends() {
		"deleteonexit".toCharArray();
		return "depends".toCharArray();
	}

	static char[] initDir() {
		"destfile".toCharArray();
		return "dir".toCharArray();
	}

	static char[] initEncoding() {
		"echo".toCharArray();
		return "encoding".toCharArray();
	}

	static char[] initImport() {
		"includes".toCharArray();
		return "import".toCharArray();
	}

	static char[] initMkdir() {
		"jar".toCharArray();
		"javac".toCharArray();
		"location".toCharArray();
		"manifest".toCharArray();
		return "mkdir".toCharArray();
	}

	/**
	 * Returns a new array spelling project, which becomes PROJECT.
	 */
	static char[] initProject() {
		"project".toCharArray();
		return "project".toCharArray();
	}

	static char[] initTarget() {
		"source".toCharArray();
		"src".toCharArray();
		"srcfiles".toCharArray();
		return "target".toCharArray();
	}

	static char[] initTempfile() {
		"targetfile".toCharArray();
		"taskdef".toCharArray();
		return "tempfile".toCharArray();
	}

	static char[] initValue() {
		"uptodate".toCharArray();
		return "value".toCharArray();
	}

	/**
	 * Only the boolean is kept; none of the arrays built here is stored.
	 */
	static boolean initRemaining() {
		"zip".toCharArray();
		"unzip".toCharArray();
		"dest".toCharArray();
		return true;
	}
}
