package com.fenreren.microej.systemmicrouigen;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Pattern;

/**
 * Accepts the jar of a library by its name: <code>name-version.jar</code> for num 1 (javaLibs),
 * <code>name-version-api.jar</code> for num 2 (javaAPIs).
 */
public final class LibraryFileFilter implements FileFilter {

	private final Pattern pattern;

	public LibraryFileFilter(SystemMicroUIGenerator generator, String libraryName, int num) {
		this.pattern = Pattern.compile(Pattern.quote(libraryName) + "-[^-]+" + (num == 2 ? "-api" : "") + "\\.jar");
	}

	@Override
	public boolean accept(File file) {
		return file.isFile() && this.pattern.matcher(file.getName()).matches();
	}
}
