package com.fenreren.microej.systemmicrouigen;

/**
 * Defaults of the environment a run writes into.
 */
public interface GeneratorEnvironment {

	/**
	 * SystemMicroUI directory used when the option is unset, relative to the working directory.
	 */
	String DEFAULT_SYSTEMMICROUI_DIR = "systemmicroui";
}
