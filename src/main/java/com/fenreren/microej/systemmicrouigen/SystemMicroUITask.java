package com.fenreren.microej.systemmicrouigen;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;
import org.apache.tools.ant.types.Path;

/**
 * Ant task definition.
 */
public class SystemMicroUITask extends Task {

	/**
	 * {@link #setXpfDir(String) option}
	 */
	public static final String DIR_XPF_OPTION = "XPF";

	/**
	 * {@link #setWorkingJPFDir(String) option}
	 */
	public static final String DIR_WORKING_JPF_OPTION = "working JPF";

	/**
	 * {@link #setJavaLibOutputDir(String) option}
	 **/
	public static final String OUTPUT_DIR_JAVALIB_OPTION = "Java libs";

	/**
	 * Description of the Java APIs directory
	 **/
	public static final String OUTPUT_DIR_JAVAAPI_OPTION = "Java APIs";

	/**
	 * {@link #setSystemMicroUIOutputDir(String) option}
	 */
	public static final String OUTPUT_DIR_SYSTEMMICROUI_OPTION = "SystemMicroUI";

	/**
	 * {@link #setFrontPanelExtensionOutputDir(String) option}
	 **/
	public static final String OUTPUT_DIR_DUIK_OPTION = "Front Panel Extension";

	/**
	 * {@link #setIceteaOutputDir(String) option}
	 **/
	public static final String OUTPUT_DIR_ICETEA_OPTION = "Icetea";


	
	/**
	 * {@link #setLinkOutputDir(String) option}
	 **/
	public static final String OUTPUT_DIR_LINK_OPTION = "Link";

	/**
	 * {@link #setIncludeOutputDir(String) option}
	 */
	public static final String OUTPUT_DIR_C_OPTION = "Include";
	
	
	public static final String XPF_PROPERTIES = "xpf.properties"; //$NON-NLS-1$
	public static final String XPF_JAVALIBS = "javalibs.dir"; //$NON-NLS-1$
	public static final String XPF_JAVAAPIS = "javaapis.dir"; //$NON-NLS-1$
	public static final String XPF_TOOLS = "tools.dir"; //$NON-NLS-1$
	public static final String XPF_JPFGEN = "jpfgenerator.header.name"; //$NON-NLS-1$
	/**
	 * Name of the properties file the generator stores in the front panel extension output
	 * directory.
	 */
	public static final String FP_PROPERTIES = "microui.properties"; //$NON-NLS-1$
	

	/**
	 * Attribute: "buildPath"
	 */
	public Path buildPath;

	/**
	 * Attribute: "srcPath"
	 */
	public Path srcPath;

	/**
	 * Attribute: "resourcesPath"
	 */
	public Path resourcesPath;
	
	/**
	 * Options collected from the task attributes. execute hands this same instance to the
	 * generator.
	 */
	public GeneratorOptions options;

	/**
	 * The constructor creates the options object up front because Ant calls the attribute setters
	 * before execute, and each setter writes straight into it.
	 */
	public SystemMicroUITask() {
		options=new GeneratorOptions();
	}

	/**
	 * Sets the option "script".
	 * 
	 * @param script
	 *            the script: either the path of the file or its name
	 */
	public void setScript(String script) {
		options.script = script;
	}

	/**
	 * Sets the option "workingJPFDir".
	 * 
	 * @param workingJpfDir
	 *            directory where to load libs and Java APIs
	 */
	public void setWorkingJPFDir(String workingJpfDir) {
		options.workingJpfDir = workingJpfDir;
	}

	/**
	 * Sets the option "javaLibOutputDir".
	 * 
	 * @param javaLibDir
	 *            directory where generated systemmicroui.properties is stored
	 */
	public void setJavaLibOutputDir(String javaLibDir) {
		options.javaLibOutputDir = javaLibDir;
	}

	/**
	 * If this is left unset or empty, the generator falls back to its default SystemMicroUI
	 * directory.
	 */
	public void setSystemMicroUIOutputDir(String systemMicroUIDir) {
		options.systemMicroUIOutputDir = systemMicroUIDir;
	}

	/**
	 * Sets the option "frontPanelExtensionOutputDir".
	 * 
	 * @param frontPanelDir
	 */
	public void setFrontPanelExtensionOutputDir(String frontPanelDir) {
		options.frontPanelExtensionOutputDir = frontPanelDir;
	}

	/**
	 * Sets the option "iceteaOutputDir".
	 * 
	 * @param iceteaDir
	 */
	public void setIceteaOutputDir(String iceteaDir) {
		options.iceteaOutputDir = iceteaDir;
	}

	/**
	 * Sets the option "includeOutputDir".
	 * 
	 * @param includeDir
	 */
	public void setIncludeOutputDir(String includeDir) {
		options.includeOutputDir = includeDir;
	}

	/**
	 * Sets the option "linkOutputDir".
	 * 
	 * @param linkDir
	 */
	public void setLinkOutputDir(String linkDir) {
		options.linkOutputDir = linkDir;
	}

	/**
	 * Sets the option "xpfDir".
	 * 
	 * @param xpfDir
	 */
	public void setXpfDir(String xpfDir) {
		options.xpfDir = xpfDir;
	}

	
	/**
	 * The value is stored exactly as given. Nothing is checked here.
	 */
	public void setEndianness(String endianness) {
		options.endianness = endianness;
	}

	/**
	 * Creates a build path.
	 * 
	 * @return the build path.
	 */
	public Path createBuildPath() {
		// Ant calls this once for each nested element. A second nested element replaces the first
		// path, so only the last one is kept.
		buildPath = new Path(getProject());
		return buildPath;
	}

	/**
	 * Creates a source path.
	 * 
	 * @return the source path.
	 */
	public Path createSrc() {
		srcPath = new Path(getProject());
		return srcPath;
	}
	
	/**
	 * Creates resources path.
	 * 
	 * @return the resources path.
	 */
	public Path createResources() {
		resourcesPath = new Path(getProject());
		return resourcesPath;
	}

	/**
	 * Sets the verbose mode between 0 to 9 (0 means not verbosed, otherwise
	 * more information). The default value is 0.
	 * 
	 * @param verbose
	 *            the verbose level ("0" to "9", "0" by default).
	 */
	public void setVerbose(String verbose) {
		// Text that cannot be parsed counts as 0. Parsed values are clamped to 0..9, so "12"
		// becomes 9 and "-3" becomes 0.
		int value;
		try {
			value = Integer.parseInt(verbose);
		} catch (Exception e) {
			value = 0;
		}
		if (value < 0) {
			options.verbose = 0;
		} else if (value > 9) {
			options.verbose = 9;
		} else {
			options.verbose = value;
		}
	}

	@Override
	public void execute() {
		// A missing buildPath becomes an empty array, never null. The generator sizes its search
		// list as buildPath.length + 1 without checking for null.
		options.buildPath = getPath(buildPath);
		// create the generator
		SystemMicroUIGenerator generator = new SystemMicroUIGenerator(options);
		try {
			generator.generate();
			// report errors
			generator.errors.printErrors();
			// fail when errors were reported
			if (generator.errors.hasErrors()) {
				throw new BuildException("Ends with errors."); //$NON-NLS-1$
			}
		} catch (BuildException e) {
			// A BuildException is rethrown so that errors reported by the generator fail the Ant
			// build.
			throw e;
		} catch (Throwable t) {
			// Any other failure, such as an output file that cannot be written, fails the build too.
			throw new BuildException(t);
		}
	}

	/**
	 * Gets the path as a list of string.
	 * 
	 * @param path
	 *            the path
	 * @return an array.
	 */
	private String[] getPath(Path path) {
		String[] result;
		// An absent nested element gives an empty array instead of null.
		if (path == null) {
			result = new String[0];
		} else {
			result = path.list();
		}
		return result;
	}
}
