/*
 * Runs the generator on small scripts in a temporary folder and checks the generated Ant build
 * file and descriptor through the DOM. A helper turns each target's element children into one
 * string per task, so whole task sequences compare as one list string. Cases cover an empty
 * script, temporaries around font generation, an escaped ampersand, and descriptor resources.
 */
package com.fenreren.microej.systemmicrouigen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The Ant build file systemmicroui.xml and the descriptor SystemMicroUIImpl.microej.
 */
public class BuildFileTest {

	/**
	 * Gives each test a fresh root directory, removed after the test.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * One font file with a named range and a custom range; the expected echo line shows them
	 * joined as f.ejf:L(0-2);32-126;.
	 */
	private static final String FONTS = "<microui><fonts><font file=\"f.ejf\"><range name=\"L\" sections=\"0-2\"/>"
			+ "<customrange start=\"32\" end=\"126\"/></font></fonts></microui>";

	private TaskRun run(String script) throws Exception {
		TaskRun run = new TaskRun(this.folder.getRoot(), script);
		// The script names f.ejf, so the file is written before the run.
		run.write("f.ejf", "font");
		// A non-null result from run fails the test.
		assertEquals(null, run.run());
		return run;
	}

	/**
	 * @return the tasks of a target, one line each: the element's name and its attributes.
	 */
	private static List<String> tasks(Document build, String target) {
		NodeList targets = build.getElementsByTagName("target");
		for (int i = 0; i < targets.getLength(); i++) {
			Element element = (Element) targets.item(i);
			// Only the first target with a matching name is read.
			if (element.getAttribute("name").equals(target)) {
				List<String> tasks = new ArrayList<String>();
				for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
					// Skips text nodes such as the indentation between tasks.
					if (child instanceof Element) {
						StringBuilder line = new StringBuilder(child.getNodeName());
						for (int a = 0; a < child.getAttributes().getLength(); a++) {
							// Each attribute prints as name="value"; the expected strings rely on
							// the order the map gives, which is alphabetical in these tests.
							line.append(' ').append(child.getAttributes().item(a));
						}
						// Text is appended untrimmed and only when it is not blank, which is why
						// echo lines end with a newline.
						tasks.add(line.append(child.getTextContent().trim().isEmpty() ? "" : " " + child.getTextContent()).toString());
					}
				}
				return tasks;
			}
		}
		throw new AssertionError(target);
	}

	@Test
	public void withoutFontsTheFontsTargetIsEmpty() throws Exception {
		TaskRun run = run("<microui/>");
		Document build = run.xml("smui/systemmicroui.xml");
		assertEquals("build", build.getDocumentElement().getAttribute("default"));
		String out = run.file("jpf").getAbsolutePath();
		// The build target calls fonts, then extension, runs extension.xml in the jpf folder, then
		// deletes it and the descriptor.
		assertEquals("[antcall target=\"fonts\", antcall target=\"extension\", ant antfile=\"extension.xml\" dir=\"" + out
				+ "\", delete failonerror=\"false\" file=\"" + out + "/extension.xml\", delete failonerror=\"false\" file=\""
				+ run.file("smui/SystemMicroUIImpl.microej").getAbsolutePath() + "\"]", tasks(build, "build").toString());
		List<String> extension = tasks(build, "extension");
		assertEquals(3, extension.size());
		assertTrue(extension.get(0).startsWith("path id=\"extension.buildscript.ref\""));
		assertTrue(extension.get(1).startsWith("taskdef classname=\"com.fenreren.microej.jpfgen.ExtensionTask\" classpathref=\"extension.buildscript.ref\""));
		assertTrue(extension.get(2), extension.get(2).startsWith("extension.buildscript firstLevelFilter=\"smui\" name=\"systemmicroui\" outputdir=\"" + out + "\" relativepaths=\"true\""));
		// The child count includes the text nodes between elements; integer halving turns, for
		// example, 9 nodes into 4 elements.
		assertEquals(4, build.getElementsByTagName("fragmentPath").item(0).getChildNodes().getLength() / 2);
		// With no fonts the fonts target exists but has no tasks.
		assertEquals("[]", tasks(build, "fonts").toString());
	}

	@Test
	public void temporariesAreCreatedBeforeTheirFirstUseAndDeletedAtTheEnd() throws Exception {
		TaskRun run = run(FONTS);
		List<String> fonts = tasks(run.xml("smui/systemmicroui.xml"), "fonts");
		String smui = run.file("smui").getAbsolutePath();
		// Temporaries are numbered in order of first use, 1 to 3, and deleted after the last task
		// in reverse order, 3 then 2 then 1.
		assertEquals("[path id=\"fontGenerator.classpath.ref\", "
				+ "taskdef classname=\"com.fenreren.generator.font.FontGeneratorTask\" classpathref=\"fontGenerator.classpath.ref\" name=\"FontGenerator\", "
				+ "tempfile destdir=\"" + smui + "\" property=\"systemmicroui.tmp.1\", "
				+ "mkdir dir=\"${systemmicroui.tmp.1}\", "
				+ "copy file=\"" + run.file("f.ejf").getAbsolutePath() + "\" overwrite=\"true\" todir=\"${systemmicroui.tmp.1}\", "
				+ "tempfile destdir=\"" + smui + "\" property=\"systemmicroui.tmp.2\", "
				+ "echo file=\"${systemmicroui.tmp.2}\" f.ejf:L(0-2);32-126;\n, "
				+ "tempfile destdir=\"" + smui + "\" property=\"systemmicroui.tmp.3\", "
				+ "FontGenerator classpath=\"${systemmicroui.tmp.1}\" endianness=\"little\" list=\"${systemmicroui.tmp.2}\" outputFile=\"${systemmicroui.tmp.3}\" pathSeparator=\"${path.separator}\" verboseLevel=\"1\", "
				+ "delete dir=\"${systemmicroui.tmp.1}\" failonerror=\"false\" includes=\"f.ejf\", "
				+ "copy overwrite=\"true\" todir=\"" + run.file("smui/src/resources/fonts").getAbsolutePath() + "\", "
				+ "delete failonerror=\"false\" file=\"${systemmicroui.tmp.3}\", "
				+ "delete failonerror=\"false\" file=\"${systemmicroui.tmp.2}\", "
				+ "delete dir=\"${systemmicroui.tmp.1}\" failonerror=\"false\"]",
				fonts.toString());
		Element fileset = (Element) run.xml("smui/systemmicroui.xml").getElementsByTagName("fileset").item(0);
		// The first fileset reads from the first temporary directory.
		assertEquals("${systemmicroui.tmp.1}", fileset.getAttribute("dir"));
	}

	@Test
	public void anAmpersandInAFontFileNameIsEscaped() throws Exception {
		// The script escapes the ampersand as an entity, so the parsed name is a&b.ejf, the name
		// of the file written next.
		TaskRun run = new TaskRun(this.folder.getRoot(), FONTS.replace("f.ejf", "a&amp;b.ejf"));
		run.write("a&b.ejf", "font");
		assertEquals(null, run.run());
		List<String> fonts = tasks(run.xml("smui/systemmicroui.xml"), "fonts");
		// Indexes 6 and 9 are the echo and the include-filtered delete in the task order checked
		// above; the DOM parse succeeding shows the ampersand was escaped in the build file.
		assertEquals("echo file=\"${systemmicroui.tmp.2}\" a&b.ejf:L(0-2);32-126;\n", fonts.get(6));
		assertEquals("delete dir=\"${systemmicroui.tmp.1}\" failonerror=\"false\" includes=\"a&b.ejf\"", fonts.get(9));
	}

	@Test
	public void theDescriptorNamesTheFontsOnlyWhenTheScriptHasFonts() throws Exception {
		Document descriptor = run("<microui/>").xml("smui/SystemMicroUIImpl.microej");
		NodeList resources = descriptor.getElementsByTagName("resources");
		// Without fonts the descriptor has a single resources pattern, for properties.
		assertEquals(1, resources.getLength());
		assertEquals("properties/**/*.system.properties", ((Element) resources.item(0)).getAttribute("pattern"));
		Element bundle = (Element) descriptor.getElementsByTagName("bundle").item(0);
		assertEquals("systemmicroui 2.0 1.0", bundle.getAttribute("name") + ' ' + bundle.getAttribute("version") + ' ' + bundle.getAttribute("format"));
		NodeList dependencies = ((Element) descriptor.getElementsByTagName("dependencies").item(0)).getElementsByTagName("dependency");
		assertEquals("edc 1.3 true", describe((Element) dependencies.item(0)));
		assertEquals("microui 2.0 false", describe((Element) dependencies.item(1)));
		Element sources = (Element) descriptor.getElementsByTagName("sources").item(0);
		assertEquals("smui", ((Element) sources.getElementsByTagName("folder").item(0)).getAttribute("name"));
		assertEquals("src", ((Element) sources.getElementsByTagName("folder").item(1)).getAttribute("name"));

		// Deleting and recreating the folder gives the second run an empty root.
		this.folder.delete();
		this.folder.create();
		resources = run(FONTS).xml("smui/SystemMicroUIImpl.microej").getElementsByTagName("resources");
		// With fonts a second resources element names the generated fonts.
		assertEquals("resources/fonts/*", ((Element) resources.item(1)).getAttribute("pattern"));
	}

	private static String describe(Element dependency) {
		return dependency.getAttribute("name") + ' ' + dependency.getAttribute("version") + ' ' + dependency.getAttribute("inherited");
	}
}
