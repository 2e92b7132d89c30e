package com.fenreren.microej.systemmicrouigen;

/**
 * Options of a run, set from the task's attributes.
 */
public final class GeneratorOptions {

	public String script;

	public String workingJpfDir;

	public String javaLibOutputDir;

	public String systemMicroUIOutputDir;

	public String frontPanelExtensionOutputDir;

	public String iceteaOutputDir;

	public String includeOutputDir;

	public String linkOutputDir;

	public String xpfDir;

	public String endianness;

	/**
	 * 0 to 9.
	 */
	public int verbose;

	/**
	 * Entries of the build path, where fonts are looked for after the script's directory.
	 */
	public String[] buildPath = new String[0];
}
