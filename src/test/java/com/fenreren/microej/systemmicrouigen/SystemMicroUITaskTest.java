/*
 * Runs SystemMicroUITask end to end through TaskRun, each case in its own temporary directory, and
 * checks both the files written and the way failures are reported. One test runs the example
 * script shipped with the project and expects every output to appear. Other tests break one input
 * at a time: the script, the platform jars, an output directory or an output file. The assertFails
 * helper expects the generic build failure and looks for the detailed message in the captured
 * error stream.
 */
package com.fenreren.microej.systemmicrouigen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;

import org.apache.tools.ant.BuildException;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SystemMicroUITaskTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private TaskRun exampleRun() throws Exception {
		// The path is relative to the JVM working directory, so the example script is read from
		// the project tree; example/fonts is added to the build path so that its font files
		// resolve.
		String script = new String(Files.readAllBytes(Paths.get("example/microui.xml")), StandardCharsets.UTF_8);
		TaskRun run = new TaskRun(this.folder.getRoot(), script);
		run.task.createBuildPath().setLocation(new File("example/fonts").getAbsoluteFile());
		return run;
	}

	@Test
	public void writesEveryOutputOfTheExampleScript() throws Exception {
		TaskRun run = exampleRun();
		assertNull(run.errors, run.run());
		// The custom generator gets id 6 and STATES gets id 5, while at 264 the header marks
		// STATES disabled: a disabled generator keeps its id in the properties files.
		assertTrue(run.read("smui/src/properties/systemmicroui.system.properties").contains("eventgenerator.CUSTOM.id=6"));
		assertTrue(run.read("jpf/javaLibs/systemmicroui.properties").contains("eventgenerator.STATES.id=5"));
		assertTrue(run.file("smui/src/resources/fonts").isDirectory());
		assertEquals("descriptor", run.xml("smui/SystemMicroUIImpl.microej").getDocumentElement().getTagName());
		assertEquals("build", run.xml("smui/systemmicroui.xml").getDocumentElement().getAttribute("default"));
		// getElementsByTagName("*") on the root counts every descendant element, not the root
		// itself, so 9 is the number of elements nested in the front panel file.
		assertEquals(9, run.xml("fp/microui.xml").getDocumentElement().getElementsByTagName("*").getLength());
		assertTrue(run.read("fp/microui.properties").contains("TOUCH=3"));
		assertTrue(run.read("icetea/MicroUIConstants.java").contains("int EVENTGEN_POINTER = 2;"));
		assertEquals(8, run.xml("link/systemmicroui.lscf").getElementsByTagName("defSymbol").getLength());
		assertTrue(run.read("include/microui_constants.h").contains("#define MICROUI_EVENTGEN_STATES _MICROUI_EVENTGEN_DISABLED_"));
	}

	@Test
	public void verboseEightPrintsTheModel() throws Exception {
		TaskRun run = exampleRun();
		run.task.setVerbose("8");
		assertNull(run.run());
		// STATES and the LATIN range with its 0x21-0x3f custom range appear only in the printed
		// model, not in any output file.
		assertTrue(run.output, run.output.contains("states STATES"));
		assertTrue(run.output, run.output.contains("[LATIN(0-2), 0x21-0x3f]"));
		run = exampleRun();
		run.task.setVerbose("7");
		run.run();
		// Level 7 prints nothing to standard output, so the model dump starts at level 8.
		assertEquals("", run.output);
	}

	private void assertFails(TaskRun run, String message) {
		// The build exception always carries the generic message; the specific error is read from
		// the standard error that TaskRun captured.
		BuildException failure = run.run();
		assertNotNull(failure);
		assertEquals("Ends with errors.", failure.getMessage());
		assertTrue(run.errors, run.errors.contains(message));
	}

	@Test
	public void scriptErrorsFailTheBuildWithTheirMessage() throws Exception {
		TaskRun run = new TaskRun(this.folder.newFolder(), "<microui/>");
		// Each case below uses a new folder so that earlier runs leave no files behind.
		run.task.setScript(null);
		assertFails(run, "No script given");

		run = new TaskRun(this.folder.newFolder(), "<microui/>");
		run.task.setScript(run.file("none.xml").getPath());
		assertFails(run, "none.xml\" not found");

		run = new TaskRun(this.folder.newFolder(), "<microui/>");
		// A directory exists but is not a readable script, which gives a different message from a
		// missing file.
		run.task.setScript(run.dir.getPath());
		assertFails(run, "cannot be read");

		run = new TaskRun(this.folder.newFolder(), "<microui>\n<display name=\"D\">\n</microui>");
		assertFails(run, "(line 3): Malformed script");

		run = new TaskRun(this.folder.newFolder(), "<microui>\n<fonts>\n<font file=\"none.ejf\"/>\n</fonts>\n</microui>");
		assertFails(run, "(line 3): Cannot open file \"none.ejf\"");
		// A parse error stops the run before any output is written, so the header is absent.
		assertFalse(run.file("include/microui_constants.h").exists());
	}

	@Test
	public void missingPlatformLibrariesAreErrors29And30() throws Exception {
		TaskRun run = new TaskRun(this.folder.newFolder(), "<microui/>");
		// An edc jar without the -api suffix does not count as a profile.
		run.file("jpf/javaAPIs/edc-1.3-api.jar").delete();
		run.write("jpf/javaAPIs/edc-1.3.jar", "");
		assertFails(run, "No profile found");
		// The front panel directory is never created, so the profile check runs before outputs are
		// written.
		assertFalse(run.file("fp").exists());

		run = new TaskRun(this.folder.newFolder(), "<microui/>");
		run.write("jpf/javaAPIs/cldc-1.8-api.jar", "");
		run.file("jpf/javaLibs/microui-2.0.jar").delete();
		assertFails(run, "MicroUI library not found");
	}

	@Test
	public void cldcIsPreferredToEdc() throws Exception {
		TaskRun run = new TaskRun(this.folder.getRoot(), "<microui/>");
		// TaskRun already wrote edc-1.3-api.jar, so both profiles are present and the descriptor
		// must name cldc 1.8.
		run.write("jpf/javaAPIs/cldc-1.8-api.jar", "");
		assertNull(run.run());
		assertTrue(run.read("smui/SystemMicroUIImpl.microej").contains("name=\"cldc\" version=\"1.8\""));
	}

	@Test
	public void unsetDirectoriesSkipTheirOutputs() throws Exception {
		TaskRun run = new TaskRun(this.folder.getRoot(), "<microui><eventgenerators><command name=\"C\"/></eventgenerators></microui>");
		// An empty string disables the Icetea output just as null does for the others.
		run.task.setXpfDir(null);
		run.task.setIceteaOutputDir("");
		run.task.setLinkOutputDir(null);
		assertNull(run.errors, run.run());
		// Without an xpf directory, neither the smui output nor the library properties are
		// written, even though their directories are set.
		assertFalse(run.file("smui").exists());
		assertFalse(run.file("jpf/javaLibs/systemmicroui.properties").exists());
		assertFalse(run.file("icetea").exists());
		assertFalse(run.file("link").exists());
		assertTrue(run.file("fp/microui.xml").exists());
		assertTrue(run.file("include/microui_constants.h").exists());
	}

	@Test
	public void anOutputDirectoryNamingAFileFails() throws Exception {
		TaskRun run = new TaskRun(this.folder.getRoot(), "<microui/>");
		run.write("fp", "a file");
		run.task.setFrontPanelExtensionOutputDir(run.file("fp").getPath());
		assertFails(run, "Front Panel Extension directory \"" + run.file("fp").getPath() + "\" is not a directory");
		// Icetea is not created, so the directory check fails the run before any output is
		// written.
		assertFalse(run.file("icetea").exists());
	}

	@Test
	public void anOutputFileThatCannotBeWrittenFailsTheBuild() throws Exception {
		TaskRun run = new TaskRun(this.folder.newFolder(), "<microui/>");
		// A directory at the header's path makes the write fail, and the build exception's cause
		// is an UncheckedIOException.
		run.file("include/microui_constants.h").mkdirs();
		assertTrue(run.run().getCause() instanceof UncheckedIOException);

		run = new TaskRun(this.folder.newFolder(), "<microui/>");
		run.file("jpf/javaLibs/systemmicroui.properties").mkdirs();
		assertTrue(run.run().getCause() instanceof UncheckedIOException);
		// The front panel output is not written after the properties write fails.
		assertFalse(run.file("fp").exists());
	}

	@Test
	public void aBareScriptNameAndTheDefaultOutputDirectoryResolveInTheWorkingDirectory() throws Exception {
		TaskRun run = new TaskRun(this.folder.getRoot(), "<microui><eventgenerators><command name=\"C\"/></eventgenerators></microui>");
		File script = new File("bare-name-script.xml");
		// With no output directory set, the task falls back to this default, which resolves in the
		// working directory, as the bare script name does.
		File systemMicroUIDir = new File(GeneratorEnvironment.DEFAULT_SYSTEMMICROUI_DIR);
		// The test refuses to run if either path already exists, so the cleanup below cannot
		// delete files it did not create.
		assertFalse(script.exists() || systemMicroUIDir.exists());
		try {
			Files.copy(run.file("microui.xml").toPath(), script.toPath());
			run.task.setScript(script.getName());
			run.task.setSystemMicroUIOutputDir(null);
			assertNull(run.errors, run.run());
			assertTrue(new File(systemMicroUIDir, "systemmicroui.xml").isFile());
			assertTrue(run.read("include/microui_constants.h").contains("MICROUI_EVENTGEN_C"));
		} finally {
			script.delete();
			if (systemMicroUIDir.exists()) {
				// The reverse order puts child paths before their parents, so each directory is
				// empty by the time it is deleted.
				Files.walk(systemMicroUIDir.toPath()).map(Path::toFile).sorted(Comparator.reverseOrder()).forEach(File::delete);
			}
		}
	}
}
