package com.fenreren.microej.systemmicrouigen;

/**
 * What the generators read of a run: the public fields of {@link SystemMicroUIGenerator}.
 */
public interface GeneratorContext {
}
