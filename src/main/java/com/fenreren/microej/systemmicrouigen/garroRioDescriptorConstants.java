/*
 * Names of the library descriptor's elements and attributes as char arrays; as interface fields
 * they are static and final, built once. Each is its own array, so == matches only these very
 * arrays, not another array spelled the same.
 */
package com.fenreren.microej.systemmicrouigen;

/**
 * Names of the elements and attributes of the library descriptor.
 */
public interface garroRioDescriptorConstants {

	char[] ROOT_ELEMENT = "descriptor".toCharArray();

	char[] MODULE_ELEMENT = "module".toCharArray();

	char[] BUNDLE_ELEMENT = "bundle".toCharArray();

	char[] SOURCES_ELEMENT = "sources".toCharArray();

	char[] FOLDER_ELEMENT = "folder".toCharArray();

	char[] DEPENDENCIES_ELEMENT = "dependencies".toCharArray();

	char[] DEPENDENCY_ELEMENT = "dependency".toCharArray();

	char[] RESOURCES_ELEMENT = "resources".toCharArray();

	char[] NAME_ATTRIBUTE = "name".toCharArray();

	char[] VERSION_ATTRIBUTE = "version".toCharArray();

	char[] FORMAT_ATTRIBUTE = "format".toCharArray();

	char[] PATTERN_ATTRIBUTE = "pattern".toCharArray();

	char[] INHERITED_ATTRIBUTE = "inherited".toCharArray();
}
