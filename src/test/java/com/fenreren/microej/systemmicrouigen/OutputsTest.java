package com.fenreren.microej.systemmicrouigen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.StringReader;
import java.util.Properties;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The outputs computed from the model: header, front panel, Icetea, link script and the library's
 * properties.
 */
public class OutputsTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private TaskRun run;

	@Before
	public void runScript() throws Exception {
		this.run = new TaskRun(this.folder.getRoot(), "<microui><display name=\"D\" width=\"320\"/>"
				+ "<array name=\"A\"><elem value=\"5\"/><elem value=\"6\"/></array><eventgenerators>"
				+ "<command name=\"CMD\" listener=\"D\"/><buttons name=\"BTN\" numbers=\"2\"/><pointer name=\"PTR\" width=\"9\"/>"
				+ "<touch name=\"TCH\"/><multitouch name=\"MT\" maxpointers=\"2\"/>"
				+ "<states name=\"ST\" numbers=\"1\" values=\"A\" listener=\"X\"/>"
				+ "<eventgenerator name=\"GEN\" class=\"a.Gen\" priority=\"&quot;&lt;4&gt;\"><property name=\"k\" value=\"v\"/></eventgenerator>"
				+ "</eventgenerators><fonts><font file=\"f.ejf\"><range name=\"L\"/></font><font file=\"g.ejf\"/></fonts></microui>");
		this.run.write("f.ejf", "");
		this.run.write("g.ejf", "");
		assertNull(this.run.errors, this.run.run());
	}

	@Test
	public void theHeaderDefinesEachEventGeneratorInItsSection() throws Exception {
		assertEquals("/* Generated file: do not edit. */\n\n"
				+ "#if !defined(_microui_constants_)\n#define _microui_constants_\n\n"
				+ "#if defined(__cplusplus)\nextern \"C\" {\n#endif\n\n"
				+ "#define _MICROUI_EVENTGEN_DISABLED_ 0xff\n"
				+ "#define MICROUI_EVENTGEN_CMD 0\n#define MICROUI_EVENTGEN_BTN 1\n#define MICROUI_EVENTGEN_PTR 2\n"
				+ "#define MICROUI_EVENTGEN_TCH 3\n#define MICROUI_EVENTGEN_MT 4\n"
				+ "#define MICROUI_EVENTGEN_ST _MICROUI_EVENTGEN_DISABLED_\n#define MICROUI_EVENTGEN_GEN 6\n\n"
				+ "#if defined(__cplusplus)\n}\n#endif\n\n#endif\n\n", this.run.read("include/microui_constants.h"));
	}

	@Test
	public void theFrontPanelListsTheDisplayAndEachEventGenerator() throws Exception {
		Element root = this.run.xml("fp/microui.xml").getDocumentElement();
		Element display = (Element) root.getElementsByTagName("display").item(0);
		assertEquals("D 320", display.getAttribute("name") + ' ' + display.getAttribute("width"));
		Element states = (Element) root.getElementsByTagName("states").item(0);
		assertEquals("ST 5 5,6", states.getAttribute("name") + ' ' + states.getAttribute("id") + ' ' + states.getAttribute("values"));
		Element generic = (Element) root.getElementsByTagName("eventgenerator").item(0);
		assertEquals("6 a.Gen \"<4>", generic.getAttribute("id") + ' ' + generic.getAttribute("class") + ' ' + generic.getAttribute("priority"));
		assertEquals("v", ((Element) generic.getElementsByTagName("property").item(0)).getAttribute("value"));

		Properties ids = new Properties();
		ids.load(new StringReader(this.run.read("fp/microui.properties")));
		assertEquals(7, ids.size());
		assertEquals("0", ids.getProperty("CMD"));
		assertEquals("4", ids.getProperty("MT"));
	}

	@Test
	public void theIceteaSourceHoldsAConstantPerEventGenerator() throws Exception {
		String source = this.run.read("icetea/MicroUIConstants.java");
		assertEquals(source, 0, source.indexOf("/*"));
		assertEquals(true, source.contains("public interface MicroUIConstants {\n\tint EVENTGEN_CMD = 0;\n\tint EVENTGEN_BTN = 1;\n"));
		assertEquals(true, source.endsWith("\tint EVENTGEN_GEN = 6;\n}\n"));
	}

	@Test
	public void theLinkScriptDefinesEventGeneratorIdsAndTheFontCount() throws Exception {
		NodeList symbols = this.run.xml("link/systemmicroui.lscf").getElementsByTagName("defSymbol");
		assertEquals(8, symbols.getLength());
		assertEquals("MICROUI_EVENTGEN_TCH=3", describe((Element) symbols.item(3)));
		assertEquals("MICROUI_FONTS_COUNT=2", describe((Element) symbols.item(7)));
	}

	private static String describe(Element symbol) {
		return symbol.getAttribute("name") + '=' + symbol.getAttribute("value");
	}

	@Test
	public void theLibraryPropertiesDescribeEachKindOfEventGenerator() throws Exception {
		Properties system = new Properties();
		system.load(new StringReader(this.run.read("smui/src/properties/systemmicroui.system.properties")));
		assertEquals("320", system.getProperty("display.D.width"));
		String[] kinds = { "CMD", "command", "BTN", "buttons", "PTR", "pointer", "TCH", "touch", "MT", "multitouch", "ST",
				"states", "GEN", "eventgenerator" };
		for (int i = 0; i < kinds.length; i += 2) {
			assertEquals(kinds[i + 1], system.getProperty("eventgenerator." + kinds[i] + ".kind"));
			assertEquals(Integer.toString(i / 2), system.getProperty("eventgenerator." + kinds[i] + ".id"));
		}
		assertEquals("2", system.getProperty("eventgenerator.BTN.numbers"));
		assertEquals("2", system.getProperty("eventgenerator.MT.maxpointers"));
		assertEquals("5,6", system.getProperty("eventgenerator.ST.values"));
		assertEquals("a.Gen", system.getProperty("eventgenerator.GEN.class"));
		assertEquals("v", system.getProperty("eventgenerator.GEN.property.k"));
		assertEquals("2", system.getProperty("fonts"));
		assertEquals("g.ejf", system.getProperty("font.1"));
		assertEquals("[L]", system.getProperty("font.0.ranges"));

		Properties platform = new Properties();
		platform.load(new StringReader(this.run.read("jpf/javaLibs/systemmicroui.properties")));
		assertEquals(7, platform.size());
		assertEquals("5", platform.getProperty("eventgenerator.ST.id"));
	}
}
