package com.fenreren.microej.systemmicrouigen;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.w3c.dom.Document;

/**
 * Runs the task in a fresh directory, as an Ant build does: a working JPF directory with the
 * placeholder platform jars and every output directory set.
 */
final class TaskRun {

	final File dir;

	final SystemMicroUITask task = new SystemMicroUITask();

	/** What the task printed to the error stream. */
	String errors = "";

	/** What the task printed to the output stream. */
	String output = "";

	TaskRun(File dir, String script) throws IOException {
		this.dir = dir;
		Project project = new Project();
		project.init();
		this.task.setProject(project);
		write("microui.xml", script);
		this.task.setScript(file("microui.xml").getPath());
		write("jpf/javaAPIs/edc-1.3-api.jar", "");
		write("jpf/javaLibs/microui-2.0.jar", "");
		this.task.setWorkingJPFDir(file("jpf").getPath());
		this.task.setJavaLibOutputDir(file("jpf/javaLibs").getPath());
		this.task.setXpfDir(file("xpf").getPath());
		this.task.setSystemMicroUIOutputDir(file("smui").getPath());
		this.task.setFrontPanelExtensionOutputDir(file("fp").getPath());
		this.task.setIceteaOutputDir(file("icetea").getPath());
		this.task.setIncludeOutputDir(file("include").getPath());
		this.task.setLinkOutputDir(file("link").getPath());
		this.task.setEndianness("little");
	}

	File file(String path) {
		return new File(this.dir, path);
	}

	void write(String path, String content) throws IOException {
		File file = file(path);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
	}

	String read(String path) throws IOException {
		return new String(Files.readAllBytes(file(path).toPath()), StandardCharsets.UTF_8);
	}

	Document xml(String path) throws Exception {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file(path));
	}

	/**
	 * Runs the task, keeping what it prints.
	 *
	 * @return the exception that failed the build, <code>null</code> if none.
	 */
	BuildException run() {
		PrintStream err = System.err;
		PrintStream out = System.out;
		ByteArrayOutputStream errBytes = new ByteArrayOutputStream();
		ByteArrayOutputStream outBytes = new ByteArrayOutputStream();
		System.setErr(new PrintStream(errBytes, true));
		System.setOut(new PrintStream(outBytes, true));
		try {
			this.task.execute();
			return null;
		} catch (BuildException e) {
			return e;
		} finally {
			System.setErr(err);
			System.setOut(out);
			this.errors = errBytes.toString();
			this.output = outBytes.toString();
		}
	}
}
