/*
 * Checks ScriptParser on its own, without running the task, by building the model from a small
 * script and inspecting it. Each test writes its script into a temporary folder, points a fresh
 * SystemMicroUIGenerator at it and keeps that generator so the errors and name table it collected
 * can be checked afterwards. The tests cover id order, listener checks, array lookup for states
 * values and the search order for font files.
 */
package com.fenreren.microej.systemmicrouigen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import garroRio.SystemMicroUIModel;
import garroRio.garroRioButtons;
import garroRio.garroRioCommand;
import garroRio.garroRioCustomGenerator;
import garroRio.garroRioDisplay;
import garroRio.garroRioEventGenerator;
import garroRio.garroRioStates;

public class ScriptParserTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private SystemMicroUIGenerator generator;

	/**
	 * The TaskRun is used only to write microui.xml into the folder; the parser is then driven
	 * directly from a generator built on that script.
	 */
	private SystemMicroUIModel parse(String script) throws Exception {
		TaskRun run = new TaskRun(this.folder.getRoot(), script);
		GeneratorOptions options = new GeneratorOptions();
		options.script = run.file("microui.xml").getPath();
		this.generator = new SystemMicroUIGenerator(options);
		// Both fields are set by hand because parse bypasses the task; searchDirs holds only the
		// temporary folder, so font lookups cannot leave it.
		this.generator.scriptFile = new File(options.script);
		this.generator.searchDirs = new File[] { this.folder.getRoot() };
		return new ScriptParser(this.generator).parse();
	}

	@Test
	public void eventGeneratorsGetIdsInScriptOrderAndKeepTheirAttributes() throws Exception {
		// Buttons come before command in the script, so ids follow the order of the elements: B
		// gets 0, C gets 1 and G gets 2.
		SystemMicroUIModel model = parse("<microui><display name=\"D\" width=\"10\"/><eventgenerators>"
				+ "<buttons name=\"B\" numbers=\"3\"/><command name=\"C\"/>"
				+ "<eventgenerator name=\"G\" class=\"a.B\"><property name=\"p\" value=\"v\"/></eventgenerator>"
				+ "</eventgenerators></microui>");
		assertFalse(this.generator.errors.hasErrors());
		assertEquals("10", ((garroRioDisplay) model.modules.get(0)).attributes.get("width"));
		garroRioEventGenerator buttons = model.eventGenerators.get(0);
		assertTrue(buttons instanceof garroRioButtons);
		assertEquals(0, buttons.id);
		assertEquals("3", buttons.attributes.get("numbers"));
		assertTrue(model.eventGenerators.get(1) instanceof garroRioCommand);
		assertEquals(1, model.eventGenerators.get(1).id);
		garroRioEventGenerator generic = model.eventGenerators.get(2);
		assertTrue(generic instanceof garroRioCustomGenerator);
		assertEquals("a.B", generic.attributes.get("class"));
		assertEquals("v", generic.properties.get("p"));
		// A generic eventgenerator element shares its tag object with the generator's name table,
		// which is why the same instance is expected.
		assertSame(this.generator.nameTable.eventGenerator, generic.tag);
		// With no fonts element the model's font list stays null.
		assertNull(model.fonts);
	}

	@Test
	public void aListenerNamingNoDisplayDisablesItsEventGenerator() throws Exception {
		// The display is declared after the generators, so a listener can name a display that
		// appears later in the script.
		SystemMicroUIModel model = parse("<microui><eventgenerators><command name=\"A\" listener=\"D\"/>"
				+ "<command name=\"B\" listener=\"OTHER\"/><command name=\"C\"/></eventgenerators>"
				+ "<display name=\"D\"/></microui>");
		assertTrue(model.eventGenerators.get(0).isEnabled());
		// A listener naming no display disables the generator, while a generator with no listener
		// at all stays enabled.
		assertFalse(model.eventGenerators.get(1).isEnabled());
		assertTrue(model.eventGenerators.get(2).isEnabled());
	}

	@Test
	public void statesValuesNamingAnArrayTakeItsValues() throws Exception {
		SystemMicroUIModel model = parse("<microui><array name=\"V\"><elem value=\"1\"/><elem value=\"4\"/></array>"
				+ "<eventgenerators><states name=\"S\" values=\"V\"/><states name=\"T\" values=\"W\"/>"
				+ "<command name=\"C\" values=\"V\"/></eventgenerators></microui>");
		assertTrue(model.eventGenerators.get(0) instanceof garroRioStates);
		// V names an array, so its elem values 1 and 4 replace the name, joined by a comma; W
		// names no array and is kept as written.
		assertEquals("1,4", model.eventGenerators.get(0).attributes.get("values"));
		assertEquals("W", model.eventGenerators.get(1).attributes.get("values"));
		// Only states generators have their values looked up: the command keeps V unchanged.
		assertEquals("V", model.eventGenerators.get(2).attributes.get("values"));
	}

	@Test
	public void fontFilesAreLookedForInTheScriptDirectoryFirstThenTheBuildPath() throws Exception {
		File lib = this.folder.newFolder("lib");
		new File(lib, "a.ejf").createNewFile();
		new File(lib, "b.ejf").createNewFile();
		// a.ejf exists in both the script directory and lib, while b.ejf exists only in lib.
		this.folder.newFile("a.ejf");
		TaskRun run = new TaskRun(this.folder.getRoot(), "<microui><fonts><font file=\"a.ejf\"><range name=\"R\" sections=\"1\"/>"
				+ "<customrange start=\"2\" end=\"3\"/><range name=\"Q\"/></font><font file=\"b.ejf\"/></fonts></microui>");
		run.task.createBuildPath().setLocation(lib);
		// Verbose level 8 prints the model, so the resolved font paths can be read from the
		// captured output.
		run.task.setVerbose("8");
		assertNull(run.errors, run.run());
		// A range with sections prints as R(1), a custom range as 2-3, and a range without
		// sections as its bare name.
		assertTrue(run.output, run.output.contains("font " + new File(this.folder.getRoot(), "a.ejf") + " [R(1), 2-3, Q]"));
		assertTrue(run.output, run.output.contains("font " + new File(lib, "b.ejf") + " []"));
	}
}
