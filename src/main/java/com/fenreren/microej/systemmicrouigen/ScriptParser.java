/*
 * Reads the script with a SAX parser and builds a SystemMicroUIModel as element events arrive.
 * Display, event generator, array and font elements become modules through add, which interns the
 * name attribute, copies the other attributes, appends the module to the model and makes it the
 * current module; property and elem elements then attach to that current module. Font files are
 * looked up in the search directories and collected while a fonts element is open, and its end tag
 * turns them into the model's fonts. Once parsing ends, each event generator's enabled flag and
 * any states values are settled. Parse failures become reported problems, and the partly filled
 * model is still returned.
 */
package com.fenreren.microej.systemmicrouigen;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.Locator;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

import garroRio.SymbolTable;
import garroRio.SystemMicroUIModel;
import garroRio.garroRioArray;
import garroRio.garroRioButtons;
import garroRio.garroRioCallNode;
import garroRio.garroRioCommand;
import garroRio.garroRioCompilerProblem;
import garroRio.garroRioCustomGenerator;
import garroRio.garroRioDisplay;
import garroRio.garroRioEventGenerator;
import garroRio.garroRioFontFileNode;
import garroRio.garroRioFontsNode;
import garroRio.garroRioLocation;
import garroRio.garroRioModule;
import garroRio.garroRioMultiTouch;
import garroRio.garroRioPointer;
import garroRio.garroRioRangeNode;
import garroRio.garroRioStates;
import garroRio.garroRioTouch;

/**
 * Reads the script into a {@link SystemMicroUIModel}. Element and attribute names are interned
 * and compared with the {@link NameTable} keywords by identity.
 */
public final class ScriptParser extends DefaultHandler {

	private final SystemMicroUIGenerator generator;

	/**
	 * Keyword arrays that interned tag and attribute names are compared with using ==, so a name
	 * matches only when it is the very same array, not just the same spelling.
	 */
	private final NameTable names;

	private final SymbolTable symbols;

	/**
	 * Replaced on every call to parse, so each parse starts from an empty model.
	 */
	private SystemMicroUIModel model;

	/**
	 * Given by the SAX parser before any element event; openFont uses it to place the error for a
	 * font file that is not found.
	 */
	private Locator locator;

	/**
	 * Last module read: the array of an elem, the event generator of a property.
	 */
	private garroRioModule current;

	/**
	 * The font element now open; null outside one or when its file was not found, and range and
	 * customRange elements are then dropped.
	 */
	private garroRioFontFileNode font;

	/**
	 * Null until a fonts element starts, so a font element outside fonts is still a module of the
	 * model but not one of its fonts.
	 */
	private List<garroRioFontFileNode> fontFiles;

	/**
	 * Display names as interned arrays; contains works because array equals is identity and the
	 * same spelling always interns to the same array.
	 */
	private final List<char[]> displays = new ArrayList<char[]>();

	/**
	 * Keyed by interned name, with array identity as the hash key, so a lookup finds an entry only
	 * through the same interned array; a later array with the same name replaces the earlier one.
	 */
	private final Map<char[], garroRioArray> arrays = new HashMap<char[], garroRioArray>();

	public ScriptParser(SystemMicroUIGenerator generator) {
		this.generator = generator;
		this.names = generator.nameTable;
		this.symbols = generator.symbols;
	}

	/**
	 * Reads the script. Problems go to the generator's error manager.
	 */
	public SystemMicroUIModel parse() {
		this.model = new SystemMicroUIModel();
		try {
			// Drives startElement and endElement with this handler as the document is read.
			SAXParserFactory.newInstance().newSAXParser().parse(this.generator.scriptFile, this);
		} catch (SAXParseException e) {
			// Only a SAXParseException carries a position; any other failure is reported at -1, -1
			// with the exception's text.
			report(new garroRioLocation(e.getLineNumber(), e.getColumnNumber()), e.getMessage());
		} catch (Exception e) {
			report(new garroRioLocation(-1, -1), e.toString());
		}
		// Runs after the whole script is read, so a listener may name a display declared later in
		// the script.
		for (garroRioEventGenerator eventGenerator : this.model.eventGenerators) {
			String listener = eventGenerator.attributes.get("listener");
			// For example listener="main" enables the generator only if a display named main was
			// read, and a generator without a listener is always enabled.
			eventGenerator.enabled = listener == null || this.displays.contains(this.symbols.intern(listener));
			if (eventGenerator.tag == this.names.states) {
				resolveArray(eventGenerator);
			}
		}
		return this.model;
	}

	/**
	 * Replaces the array named by the values of a states generator with the array's values.
	 */
	private void resolveArray(garroRioEventGenerator states) {
		// For example values="keys" with an array keys holding a, b, c becomes "a,b,c"; a missing
		// or unknown name leaves the attribute as it is.
		String arrayName = states.attributes.get("values");
		garroRioArray array = arrayName == null ? null : this.arrays.get(this.symbols.intern(arrayName));
		if (array != null) {
			states.attributes.put("values", String.join(",", array.values));
		}
	}

	private void report(garroRioLocation location, String message) {
		garroRioCompilerProblem problem = new garroRioCompilerProblem(location);
		// Code 1, with the parser's message as the only argument.
		problem.code = 1;
		problem.arguments = new String[] { message };
		this.generator.errors.addError(problem);
	}

	@Override
	public void setDocumentLocator(Locator locator) {
		this.locator = locator;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		// Interned so that it can be compared with the keywords by identity.
		char[] tag = this.symbols.intern(qName);
		NameTable n = this.names;
		// Property and elem elements attach to current, the last module added; endElement never
		// resets it, so they attach even after that module's closing tag, until another module
		// starts.
		if (tag == n.display) {
			garroRioDisplay display = add(new garroRioDisplay(), tag, attributes);
			this.displays.add(display.name);
		} else if (tag == n.command) {
			addEventGenerator(new garroRioCommand(), tag, attributes);
		} else if (tag == n.buttons) {
			addEventGenerator(new garroRioButtons(), tag, attributes);
		} else if (tag == n.pointer) {
			addEventGenerator(new garroRioPointer(), tag, attributes);
		} else if (tag == n.touch) {
			addEventGenerator(new garroRioTouch(), tag, attributes);
		} else if (tag == n.multiTouch) {
			addEventGenerator(new garroRioMultiTouch(), tag, attributes);
		} else if (tag == n.states) {
			addEventGenerator(new garroRioStates(), tag, attributes);
		} else if (tag == n.eventGenerator) {
			addEventGenerator(new garroRioCustomGenerator(), tag, attributes);
		} else if (tag == n.property && this.current instanceof garroRioEventGenerator) {
			((garroRioEventGenerator) this.current).properties.put(attributes.getValue("name"), attributes.getValue("value"));
		} else if (tag == n.array) {
			garroRioArray array = add(new garroRioArray(), tag, attributes);
			this.arrays.put(array.name, array);
		} else if (tag == n.elem && this.current instanceof garroRioArray) {
			((garroRioArray) this.current).values.add(attributes.getValue("value"));
		} else if (tag == n.fonts) {
			// A second fonts element starts a new list, and its end tag replaces the model's
			// fonts.
			this.fontFiles = new ArrayList<garroRioFontFileNode>();
		} else if (tag == n.font) {
			// Null when the file is not found, so the ranges inside that font are skipped.
			this.font = openFont(tag, attributes.getValue("file"));
		} else if (tag == n.range && this.font != null) {
			this.font.ranges.add(new garroRioCallNode(attributes.getValue("name"), attributes.getValue("sections")));
		} else if (tag == n.customRange && this.font != null) {
			this.font.ranges.add(new garroRioRangeNode(attributes.getValue("start"), attributes.getValue("end")));
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		char[] tag = this.symbols.intern(qName);
		// Closing a font stops later range elements from attaching to it.
		if (tag == this.names.font) {
			this.font = null;
		} else if (tag == this.names.fonts) {
			this.model.fonts = new garroRioFontsNode();
			// Fonts keep the script order of the font files that were found.
			this.model.fonts.fontFiles = this.fontFiles.toArray(new garroRioFontFileNode[0]);
		}
	}

	/**
	 * Finds a font file in the search directories, the script's first.
	 */
	private garroRioFontFileNode openFont(char[] tag, String fileName) {
		// The first directory that holds the file wins.
		for (File dir : this.generator.searchDirs) {
			File file = new File(dir, String.valueOf(fileName));
			if (file.isFile()) {
				// Built without attributes, so the font module gets its tag but no name.
				garroRioFontFileNode font = add(new garroRioFontFileNode(file), tag, null);
				if (this.fontFiles != null) {
					this.fontFiles.add(font);
				}
				return font;
			}
		}
		this.generator.errors.addError(new garroRioCompilerProblem(
				new garroRioLocation(this.locator.getLineNumber(), this.locator.getColumnNumber())).cannotOpenFile(fileName));
		return null;
	}

	private void addEventGenerator(garroRioEventGenerator eventGenerator, char[] tag, Attributes attributes) {
		// Ids count only event generators, from 0 in script order: the third generator gets id 2
		// whatever displays or arrays come before it.
		eventGenerator.id = this.model.eventGenerators.size();
		this.model.eventGenerators.add(add(eventGenerator, tag, attributes));
	}

	private <T extends garroRioModule> T add(T module, char[] tag, Attributes attributes) {
		module.tag = tag;
		for (int i = 0; attributes != null && i < attributes.getLength(); i++) {
			String name = attributes.getQName(i);
			// The name attribute becomes the interned module name and is not copied into the
			// attribute map.
			if (this.symbols.intern(name) == this.names.name) {
				module.name = this.symbols.intern(attributes.getValue(i));
			} else {
				module.attributes.put(name, attributes.getValue(i));
			}
		}
		// Becomes the target of the property and elem elements that follow.
		this.current = module;
		this.model.modules.add(module);
		return module;
	}
}
