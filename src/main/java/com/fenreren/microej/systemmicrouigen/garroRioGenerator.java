package com.fenreren.microej.systemmicrouigen;

import garroRio.SystemMicroUIModel;

/**
 * A generator of the build of the SystemMicroUI extension.
 */
public interface garroRioGenerator {

	void buildExtension(SystemMicroUIModel extension);

	default void process(SystemMicroUIModel model) {
		buildExtension(model);
	}
}
