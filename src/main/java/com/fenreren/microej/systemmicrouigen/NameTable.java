/*
 * Interns a fixed list of lowercase spellings into the SymbolTable passed to the constructor and
 * keeps the array that the table returns for each in a public field. Construction does all the
 * work; afterwards the object only holds these references. Two spellings are interned without any
 * field keeping them.
 */
package com.fenreren.microej.systemmicrouigen;

import garroRio.SymbolTable;

/**
 * Table of names
 */
public final class NameTable {

	/** Constants */
	public char [] buttons;
	/**
	 * Every field starts as null and is set once by the constructor; none is final, so other code
	 * can still reassign them.
	 */
	public char[] command;
	public char[] fonts;
	public char[] font;
	public char[] range;
	public char[] customRange;
	public char[] sections;
	public char[] defaultName;
	public char[] start;
	public char[] end;
	public char[] extended;
	public char[] height;
	public char[] listener;
	public char[] eventGenerators;
	public char[] microui;
	public char[] display;
	public char[] file;
	public char[] name;
	public char[] pointer;
	public char[] priority;
	public char[] touch;
	public char[] multiTouch;
	public char[] value;
	public char[] width;
	public char[] maxPointers;
	public char[] array;
	public char[] elem;
	public char[] states;
	public char[] eventGenerator;
	public char[] values;
	public char[] numbers;
	public char[] classTag;
	public char[] property;


	

	/**
	 * Constructor
	 */
	public NameTable(SymbolTable symbolTable) {
		// The constructor needs a non-null SymbolTable, because the first intern call below
		// dereferences it.
		super();

		// Each pair builds a char array from a literal and interns its full range from offset 0 to
		// its length. The field stores the array returned by intern, not the local copy.
		final char[] buttons = "buttons".toCharArray();
		// For example, "buttons" yields a 7-char array, so intern receives offset 0 and length 7.
		this.buttons = symbolTable.intern(buttons, 0, buttons.length);
		final char[] command = "command".toCharArray();
		this.command = symbolTable.intern(command, 0, command.length);
		// The field defaultName holds the spelling "default", so the field name differs from the
		// interned text.
		final char[] defaultName = "default".toCharArray();
		this.defaultName = symbolTable.intern(defaultName, 0, defaultName.length);
		// The local displayOfEntries feeds the field display; only the field survives
		// construction.
		final char[] displayOfEntries = "display".toCharArray();
		this.display = symbolTable.intern(displayOfEntries, 0, displayOfEntries.length);
		final char[] extended = "extended".toCharArray();
		this.extended = symbolTable.intern(extended, 0, extended.length);
		final char[] file = "file".toCharArray();
		this.file = symbolTable.intern(file, 0, file.length);
		final char[] fonts = "fonts".toCharArray();
		this.fonts = symbolTable.intern(fonts, 0, fonts.length);
		final char[] font = "font".toCharArray();
		this.font = symbolTable.intern(font, 0, font.length);
		final char[] range = "range".toCharArray();
		this.range = symbolTable.intern(range, 0, range.length);
		// The text is all lowercase ("customrange"), while the field is camelCase. The same holds
		// for eventgenerators, multitouch, maxpointers and eventgenerator.
		final char[] customRange = "customrange".toCharArray();
		this.customRange = symbolTable.intern(customRange, 0, customRange.length);
		final char[] sections = "sections".toCharArray();
		this.sections = symbolTable.intern(sections, 0, sections.length);
		final char[] start = "start".toCharArray();
		this.start = symbolTable.intern(start, 0, start.length);
		final char[] end = "end".toCharArray();
		this.end = symbolTable.intern(end, 0, end.length);
		// registered in the symbol table only
		final char[] geg = "geg".toCharArray();
		// The returned array is discarded. "geg" is added to the symbol table, but no field of
		// this class refers to it.
		symbolTable.intern(geg, 0, geg.length);
		final char[] height = "height".toCharArray();
		this.height = symbolTable.intern(height, 0, height.length);
		final char[] listener = "listener".toCharArray();
		this.listener = symbolTable.intern(listener, 0, listener.length);
		final char[] eventGenerators = "eventgenerators".toCharArray();
		this.eventGenerators = symbolTable.intern(eventGenerators, 0, eventGenerators.length);
		final char[] microui = "microui".toCharArray();
		this.microui = symbolTable.intern(microui, 0, microui.length);
		final char[] name = "name".toCharArray();
		this.name = symbolTable.intern(name, 0, name.length);
		final char[] pointer = "pointer".toCharArray();
		this.pointer = symbolTable.intern(pointer, 0, pointer.length);
		final char[] priority = "priority".toCharArray();
		this.priority = symbolTable.intern(priority, 0, priority.length);
		// registered in the symbol table only
		final char[] source = "source".toCharArray();
		// As with "geg", "source" only lands in the symbol table and has no field here.
		symbolTable.intern(source, 0, source.length);
		final char[] touch = "touch".toCharArray();
		this.touch = symbolTable.intern(touch, 0, touch.length);
		final char[] multiTouch = "multitouch".toCharArray();
		this.multiTouch = symbolTable.intern(multiTouch, 0, multiTouch.length);
		final char[] value = "value".toCharArray();
		this.value = symbolTable.intern(value, 0, value.length);
		final char[] width = "width".toCharArray();
		this.width = symbolTable.intern(width, 0, width.length);
		final char[] maxPointers = "maxpointers".toCharArray();
		this.maxPointers = symbolTable.intern(maxPointers, 0, maxPointers.length);
		final char[] array = "array".toCharArray();
		this.array = symbolTable.intern(array, 0, array.length);
		final char[] elem = "elem".toCharArray();
		this.elem = symbolTable.intern(elem, 0, elem.length);
		final char[] states = "states".toCharArray();
		this.states = symbolTable.intern(states, 0, states.length);
		final char[] eventGenerator = "eventgenerator".toCharArray();
		this.eventGenerator = symbolTable.intern(eventGenerator, 0, eventGenerator.length);
		// The intern calls run in a different order from the field declarations. Each field is
		// still assigned exactly once.
		final char[] numbers = "numbers".toCharArray();
		this.numbers = symbolTable.intern(numbers, 0, numbers.length);
		final char[] values = "values".toCharArray();
		this.values = symbolTable.intern(values, 0, values.length);
		// classTag holds the spelling "class".
		final char[] classTag = "class".toCharArray();
		this.classTag = symbolTable.intern(classTag, 0, classTag.length);
		final char[] property = "property".toCharArray();
		// Once the constructor returns, every declared field holds a non-null array, provided
		// intern returns one.
		this.property = symbolTable.intern(property, 0, property.length);
	}
}
