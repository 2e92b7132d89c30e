/*
 * Writes the MicroUI constants C header: an include guard, an extern "C" block for C++, and one
 * define for each event generator. Entries are added to numbered sections of a shared document;
 * the opening blocks use sections 1 and 5, the defines 6, and the closing blocks 11 and 12. The
 * defines therefore stay between the extern "C" blocks whatever order the modules are visited in.
 * Modules that are not event generators, such as fonts and displays, add nothing.
 */
package garroRio;

/**
 * This execution context translates a system MicroUI description into a C header file.
 */
public final class garroRioHeaderContext extends garroRioModuleVisitor {

	public garroRioHeaderWriter writer;

	private XmlFileUtils document;

	@Override
	public final void visit(SystemMicroUIModel systemMicroUI) {
		
		document = new XmlFileUtils();
		
		writer = new garroRioHeaderWriter(document);

		char[] name = "microui_constants".toCharArray();
		
		//start #if !defined
		char[] signatureChar = new char[name.length+2];
		// Copies the name into the middle of an array two longer, so microui_constants (17 chars)
		// gives a 19-char guard with an underscore at index 0 and 18.
		System.arraycopy(name, 0, signatureChar, 1, name.length);
		signatureChar[signatureChar.length-1] = '_';
		signatureChar[0] = '_';

		writer.add(1, new garroRioIfNotDefined(signatureChar));
		//...#define signature
		writer.add(1, new garroRioDefine(signatureChar));

		//start #if defined(__cplusplus)
		//add extern "C"
		writer.add(5, new garroRioIfDefined("__cplusplus".toCharArray()));
		writer.add(5, new garroRioExternC(true));
		writer.add(5, new garroRioEndIf());

		//value of the disabled event generators
		addDefine("_MICROUI_EVENTGEN_DISABLED_", "0x" + Integer.toHexString(255));

		//add the definitions of the modules
		super.visit(systemMicroUI);
		
		//end #if defined(__cplusplus)
		//close extern "C"
		writer.add(11, new garroRioIfDefined("__cplusplus".toCharArray()));
		writer.add(11, new garroRioExternC(false));
		writer.add(11, new garroRioEndIf());

		//end #if !defined
		writer.add(12, new garroRioEndIf());
	}
	
	@Override
	public final void visit(garroRioCommand command) {
		defineEventGenerator(command);
	}

	@Override
	public final void visit(garroRioButtons buttons) {
		defineEventGenerator(buttons);
	}

	@Override
	public final void visit(garroRioContextSwitch contextSwitchEnabled) {
	}

	@Override
	public final void visit(garroRioArray array) {
	}

	@Override
	public final void visit(garroRioPointer pointer) {
		defineEventGenerator(pointer);
	}

	@Override
	public final void visit(garroRioPlugged plugged) {
	}

	@Override
	public final void visit(garroRioFont font) {
	}

	@Override
	public final void visit(garroRioTouch touch) {
		defineEventGenerator(touch);
	}

	@Override
	public final void visit(garroRioCustomGenerator customGenerator) {
		defineEventGenerator(customGenerator);
	}

	@Override
	public final void visit(garroRioMultiTouch multiTouch) {
		defineEventGenerator(multiTouch);
	}

	@Override
	public final void visit(garroRioStates states) {
		defineEventGenerator(states);
	}

	@Override
	public final void visit(garroRioDisplay display) {
	}
	
	private void defineEventGenerator(garroRioEventGenerator module)
	{
		// Enabled generators get their id as the value; disabled ones get the disabled macro,
		// whose value is 0xff.
		addDefine("MICROUI_EVENTGEN_"+new String(module.name), module.isEnabled()? Integer.toString(module.id):"_MICROUI_EVENTGEN_DISABLED_");
	}

	private void addDefine(String name, String value)
	{

		garroRioDefine newDefine =  new garroRioDefine(name.toCharArray(), value.toCharArray());

		// Every define goes to section 6, after the opening extern "C" block and before the
		// closing one.
		writer.add(6, newDefine);

	}
}
