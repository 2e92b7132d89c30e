package com.fenreren.microej.systemmicrouigen;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import garroRio.garroRioHeaderContext;
import garroRio.DocumentPrinter;
import garroRio.ErrorManager;
import garroRio.FrontPanelGenerator;
import garroRio.FrontPanelPropertiesGenerator;
import garroRio.GeneratorError;
import garroRio.HeaderPrinter;
import garroRio.IceteaFilesWriter;
import garroRio.IceteaGenerator;
import garroRio.LinkScriptGenerator;
import garroRio.garroRioLibraryDescriptorContext;
import garroRio.SymbolTable;
import garroRio.SystemMicroUIModel;
import garroRio.SystemMicroUISourceGenerator;
import garroRio.garroRioBuildScriptGenerator;
import garroRio.garroRioAntBuildContext;
import garroRio.XmlFileUtils;
import garroRio.XmlFilesWriter;
import garroRio.XmlNode;

/**
 * Static SystemMicroUI Generator tool.
 */
public final class SystemMicroUIGenerator implements GeneratorContext, GeneratorEnvironment {

	/** Constants */
	private static final String SYSTEMMICROUI_OUTPUT_SRC_DIR = "src"; //$NON-NLS-1$
	private static final String SYSTEMMICROUI_PROPERTIES_EXTENSION = ".properties"; //$NON-NLS-1$
	private static final String SYSTEMMICROUI_GENERATED_CONSTANTS_FILENAME = "microui_constants.h"; //$NON-NLS-1$

	/**
	 * Profile name
	 */
	public String profileName;

	/**
	 * Output directory for the Java libraries
	 */
	public File javaLibsDir;

	/**
	 * Version of the profile library
	 */
	public String javaApiVersion;

	/**
	 * Version of microui
	 */
	public String microUIVersion;

	/**
	 * Table of names
	 */
	public NameTable nameTable;

	/**
	 * Errors manager
	 */
	public ErrorManager errors;

	/**
	 * The main symbol table
	 */
	public SymbolTable symbols;

	/**
	 * The script to parse
	 */
	public File scriptFile;

	/**
	 * Path to look for included scripts
	 */
	public File[] searchDirs;

	/**
	 * The configuration object
	 */
	public GeneratorOptions config;

	/**
	 * The XPF directory
	 */
	public File xpfDir;

	/**
	 * The working JPF directory
	 */
	public File workingDir;

	/**
	 * The directory for the generated SystemMicroUIImpl.microej file
	 */
	public File systemMicroUIDir;

	/**
	 * The directory for the generated systemmicroui library's src directory
	 */
	public File srcDir;

	/**
	 * Constructor
	 */
	public SystemMicroUIGenerator(final GeneratorOptions conf) {
		// Creates one generator per run. The error manager and symbol table start empty for each
		// run.
		super();
		this.config = conf;
		this.errors = new ErrorManager();
		this.symbols = new SymbolTable();
		// NameTable interns its keywords into this symbol table, so it has to be built after
		// symbols.
		this.nameTable = new NameTable(this.symbols);
	}

	/**
	 * Runs the whole generation.
	 */
	final public void generate() {

		// check existence of the script
		String scriptName;
		File scriptFile;

		// A null script is reported as error code 1, and nothing else runs.
		scriptName = this.config.script;
		if (scriptName == null) {
			GeneratorError error = new GeneratorError();
			error.code = 1;
			this.errors.addError(error);
			return;
		}
		// A bare name is resolved against the process working directory.
		scriptFile = new File(scriptName);
		if (!scriptFile.exists()) {
			this.errors.addError(new GeneratorError().scriptNotFound(scriptName));
			return;
		}
		if (!scriptFile.isFile() || !scriptFile.canRead()) {
			this.errors.addError(new GeneratorError().scriptNotReadable(scriptName));
			return;
		}
		this.scriptFile = scriptFile;

		// compute search paths
		File[] scriptDirs = new File[this.config.buildPath.length + 1];
		int j = -1;
		// The script's directory always comes first, so included scripts are looked up there
		// before the build path.
		scriptDirs[++j] = scriptFile.getAbsoluteFile().getParentFile();
		for (String path : this.config.buildPath) {
			File scriptDir = new File(path);
			if (scriptDir.exists() && scriptDir.isDirectory() && scriptDir.isAbsolute()) {
				scriptDirs[++j] = scriptDir;
			}
		}
		// Trims the list to the entries actually kept. For example, with three build entries and
		// one of them relative, j ends at 2 and three directories remain.
		File[] realDirs = new File[j + 1];
		System.arraycopy(scriptDirs, 0, realDirs, 0, j + 1);
		this.searchDirs = realDirs;

		// parse input source
		ScriptParser parser = new ScriptParser(this);
		SystemMicroUIModel sysMicroUIData = parser.parse();
		// Every later step stops at the first reported error, so no output is written from a model
		// that failed.
		if (this.errors.hasErrors()) {
			return;
		}

		// print verbose info
		if (this.config.verbose >= 8) {
			// Only verbose levels 8 and 9 dump the parsed model.
			System.out.println(sysMicroUIData.toString());
		}

		// generate sources
		boolean generateXpfExtension = generateSources(sysMicroUIData);
		if (this.errors.hasErrors()) {
			return;
		}

		// write microej description file and systemmicroui.xml
		if (generateXpfExtension) {
			// These need systemMicroUIDir, which generateSources sets only on its true path.
			writeMicroejDescriptor(sysMicroUIData);
			if (this.errors.hasErrors()) {
				return;
			}
			writeSystemMicroUIXml(sysMicroUIData);
			if (this.errors.hasErrors()) {
				return;
			}
		}

		// generate front panel and extension config file
		writeFrontPanelConfig(sysMicroUIData);
		if (this.errors.hasErrors()) {
			return;
		}

		// generate front panel and extension properties file
		writeFrontPanelProperties(sysMicroUIData);
		if (this.errors.hasErrors()) {
			return;
		}

		// generate icetea sources
		generateIceteaSources(sysMicroUIData);
		if (this.errors.hasErrors()) {
			return;
		}

		// generate link script
		writeLinkScript(sysMicroUIData);
		if (this.errors.hasErrors()) {
			return;
		}
		writeConstantsHeader(sysMicroUIData);
		if (this.errors.hasErrors()) {
			return;
		}
	}

	/**
	 * generates the C constants header
	 * @param sysMicroUIData
	 */
	private void writeConstantsHeader(SystemMicroUIModel sysMicroUIData) {
		// The directory is optional. If it is unset, the header is skipped without any error.
		File incDir = resolveOutputDir(SystemMicroUITask.OUTPUT_DIR_C_OPTION, this.config.includeOutputDir, true);
		if (incDir == null)
			return; // error

		// generate .h content with all features info
		garroRioHeaderContext headerGenerate = new garroRioHeaderContext();
		headerGenerate.process(sysMicroUIData);
		if (this.errors.hasErrors())
			return;

		// print the generated content
		HeaderPrinter printer = new HeaderPrinter();
		printer.print(headerGenerate.writer);

		// store results in header file
		writeFile(incDir.getAbsoluteFile() + File.separator + SYSTEMMICROUI_GENERATED_CONSTANTS_FILENAME,
				printer.getResult().toString().getBytes());
	}

	/**
	 * generates xml configuration main file for front panel extension
	 * @param sysMicroUIData
	 */
	private void writeFrontPanelConfig(SystemMicroUIModel sysMicroUIData) {
		// Uses the same optional directory as writeFrontPanelProperties. The second call finds it
		// already present.
		File fpeDir = resolveOutputDir(SystemMicroUITask.OUTPUT_DIR_DUIK_OPTION, this.config.frontPanelExtensionOutputDir, true);
		if (fpeDir == null)
			return; // error

		// generate .xml content with all features info
		FrontPanelGenerator fp = new FrontPanelGenerator(this.symbols);
		fp.process(sysMicroUIData);
		if (this.errors.hasErrors())
			return;

		// create xml generator
		XmlFilesWriter frontPanelWriter = new XmlFilesWriter();

		// store results in .xml file
		frontPanelWriter.writeFiles(fp.elements, fpeDir.getAbsolutePath());
	}

	/**
	 * generates properties file for front panel extension
	 * @param sysMicroUIData
	 */
	private void writeFrontPanelProperties(SystemMicroUIModel sysMicroUIData) {
		File fpeDir = resolveOutputDir(SystemMicroUITask.OUTPUT_DIR_DUIK_OPTION, this.config.frontPanelExtensionOutputDir, true);
		if (fpeDir == null)
			return; // error

		// generate file content with all features info
		FrontPanelPropertiesGenerator content = new FrontPanelPropertiesGenerator(this.symbols);
		content.process(sysMicroUIData);
		if (this.errors.hasErrors())
			return;

		// store results in properties file
		XmlFileUtils.storeProperties(content.properties, this.config.frontPanelExtensionOutputDir, SystemMicroUITask.FP_PROPERTIES);
	}

	/**
	 * generates icetea generated sources
	 * @param sysMicroUIData
	 */
	private void generateIceteaSources(SystemMicroUIModel sysMicroUIData) {
		// An unset Icetea directory skips this step without any error.
		File iceteaDir = resolveOutputDir(SystemMicroUITask.OUTPUT_DIR_ICETEA_OPTION, this.config.iceteaOutputDir, true);
		if (iceteaDir == null)
			return; // error

		// generate Icetea content with all icetea info
		IceteaGenerator icetea = new IceteaGenerator(this.symbols);
		icetea.process(sysMicroUIData);
		if (this.errors.hasErrors())
			return;

		// create icetea files writer
		IceteaFilesWriter iceteaWriter = new IceteaFilesWriter();

		// store results in the icetea directory
		iceteaWriter.writeFiles(icetea.elements, iceteaDir.getAbsolutePath());
	}

	/**
	 * generates lsc script for systemmicroui
	 * @param sysMicroUIData
	 */
	private void writeLinkScript(SystemMicroUIModel sysMicroUIData) {
		// An unset link directory skips the link script without any error.
		File linkDir = resolveOutputDir(SystemMicroUITask.OUTPUT_DIR_LINK_OPTION, this.config.linkOutputDir, true);
		if (linkDir == null)
			return; // error

		// generate all ls content
		LinkScriptGenerator lsc = new LinkScriptGenerator(this);
		lsc.process(sysMicroUIData);
		if (this.errors.hasErrors())
			return;

		// print the generated content
		DocumentPrinter printer = new DocumentPrinter();
		printer.print(lsc.script);

		// store results in lsc file
		writeFile(linkDir.getAbsoluteFile() + File.separator + "systemmicroui.lscf", //$NON-NLS-1$
				printer.toString().getBytes());
	}

	/**
	 * Generates implementation source
	 * 
	 * @param sysMicroUIData
	 * @return <code>true</code> when all needed directories and libraries were found
	 */
	public final boolean generateSources(SystemMicroUIModel sysMicroUIData) {
		// java libs
		File javaLibsDir = resolveOutputDir(SystemMicroUITask.OUTPUT_DIR_JAVALIB_OPTION, this.config.javaLibOutputDir, true);
		this.javaLibsDir = javaLibsDir;
		if (javaLibsDir == null) {
			return false;
		}
		// xpf files
		File xpfDir = resolveOutputDir(SystemMicroUITask.DIR_XPF_OPTION, this.config.xpfDir, true);
		this.xpfDir = xpfDir;
		if (xpfDir == null) {
			return false;
		}
		// working JPF directory
		File workingDir = resolveOutputDir(SystemMicroUITask.DIR_WORKING_JPF_OPTION, this.config.workingJpfDir, true);
		this.workingDir = workingDir;
		if (workingDir == null) {
			return false;
		}

		// check for needed profile (cldc or edc)
		if (!checkProfilesAvailable()) {
			return false;
		}

		// find MicroUI version
		if (!findMicroUIVersion()) {
			return false;
		}

		// SystemMicroUI output directory
		File systemMicroUIDir = resolveOutputDir(SystemMicroUITask.OUTPUT_DIR_SYSTEMMICROUI_OPTION, this.config.systemMicroUIOutputDir, true);
		// Used only when the option is unset or empty. An existing non-directory still reports an
		// error, and the fallback is used then too.
		if(systemMicroUIDir == null) {
			// fall back to the default output directory
			systemMicroUIDir = new File(DEFAULT_SYSTEMMICROUI_DIR);
			systemMicroUIDir.mkdirs();
		}
		this.systemMicroUIDir = systemMicroUIDir;

		// output source directory
		this.srcDir = new File(systemMicroUIDir.getAbsoluteFile(), SYSTEMMICROUI_OUTPUT_SRC_DIR);

		// generate the SystemMicroUI sources content
		SystemMicroUISourceGenerator sourceGenerator = new SystemMicroUISourceGenerator(this.symbols);
		sourceGenerator.process(sysMicroUIData);
		if (this.errors.hasErrors())
			return false;

		// store results in source files and properties file
		XmlFilesWriter xmlGen = new XmlFilesWriter();
		xmlGen.writeFiles(sourceGenerator.elements, this.srcDir.getAbsolutePath());
		// Writes systemmicroui.properties into the Java libraries directory.
		XmlFileUtils.storePropertiesInDir(sourceGenerator.properties, javaLibsDir, "systemmicroui" //$NON-NLS-1$
				+ SYSTEMMICROUI_PROPERTIES_EXTENSION);

		// generate fonts folder if necessary
		if (sysMicroUIData.fonts != null) {
			new File(this.srcDir.getAbsoluteFile(), XmlFileUtils.toNativePath("resources.fonts")).mkdirs(); //$NON-NLS-1$
		}

		return true;
	}

	/**
	 * Generates systemmicroui implementation microej file
	 * 
	 * @param sysMicroUIData
	 */
	private void writeMicroejDescriptor(SystemMicroUIModel sysMicroUIData) {
		garroRioLibraryDescriptorContext descriptorGenerator = new garroRioLibraryDescriptorContext(this);

		descriptorGenerator.process(sysMicroUIData);
		if (this.errors.hasErrors())
			return;

		// print the generated content
		DocumentPrinter content = new DocumentPrinter();
		content.print(descriptorGenerator.output);

		// store results in .microej file
		writeFile(getImplFilePath(), content.toString().getBytes());
	}

	/**
	 * Generates systemmicroui xml file
	 * 
	 * @param sysMicroUIData
	 */
	private void writeSystemMicroUIXml(SystemMicroUIModel sysMicroUIData) {
		garroRioBuildScriptGenerator buildScriptGenerator = new garroRioBuildScriptGenerator(this);

		buildScriptGenerator.process(sysMicroUIData);
		if (this.errors.hasErrors())
			return;

		// create xml generator
		garroRioAntBuildContext systemMicroUIXmlGenerator = new garroRioAntBuildContext();

		// execute generation
		XmlNode systemMicroUI = systemMicroUIXmlGenerator.generate(buildScriptGenerator.workspace, buildScriptGenerator.buildProject);

		// print the generated tree
		DocumentPrinter systemMicroUIXmlContent = new DocumentPrinter();
		systemMicroUIXmlContent.print(systemMicroUI);

		// store results in xml file
		writeFile(this.systemMicroUIDir.getAbsoluteFile() + File.separator + "systemmicroui.xml", //$NON-NLS-1$
				systemMicroUIXmlContent.toString().getBytes());
	}

	/**
	 * Returns the implementation file (microej) path
	 * 
	 * @return the implementation file (microej) path.
	 */
	public final String getImplFilePath() {
		// Valid only after generateSources has set systemMicroUIDir.
		return systemMicroUIDir.getAbsoluteFile() + File.separator + "SystemMicroUIImpl.microej"; //$NON-NLS-1$
	}

	/**
	 * Returns the output directory. Create it if necessary. Test if it is a
	 * directory.
	 * 
	 * @param description
	 *            name of the tested directory, for error message
	 * @param optionValue
	 *            value to process
	 * @param optional
	 *            if <code>true</code>, no error is reported when the value is
	 *            null or empty
	 * @return the directory, <code>null</code> otherwise
	 */
	public final File resolveOutputDir(String description, String optionValue, boolean optional) {
		// The optional flag affects only null or empty values. A path that is not a directory is
		// always reported.
		if (optionValue == null || optionValue.length() == 0) {
			if (!optional) {
				this.errors.addError(new GeneratorError().missingOption(description));
			}
			return null;
		}
		File directory = new File(optionValue);
		if (!directory.exists()) {
			// A missing directory is created together with its parents.
			directory.mkdirs();
		} else if (!directory.isDirectory()) {
			this.errors.addError(new GeneratorError().notADirectory(description, optionValue));
			return null;
		}

		return directory;
	}

	/**
	 * Writes data to a file
	 * 
	 * @param absolutePath
	 *            path on the file system
	 * @param dataContent
	 *            data to write in file
	 */
	public static void writeFile(String absolutePath, byte[] dataContent) {
		// Null content leaves any existing file untouched. Otherwise FileOutputStream replaces the
		// file's previous contents.
		if (dataContent == null) {
			return;
		}
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(absolutePath);
			out.write(dataContent);
			out.flush();
		} catch (IOException e1) {
			throw new UncheckedIOException(e1);
		} finally {
			try {
				out.close();
			} catch (Throwable t) {
				// can't do anything
			}
		}
	}

	// ================================ XPF ================================ //

	/**
	 * This method is used to verify if a profile is specified. Priority cldc, edc
	 */
	private boolean checkProfilesAvailable() {
		boolean result = false;
		try {
			// cldc
			if (!result) {
				// cldc takes priority. edc is tried only when no cldc library is found, and
				// finding neither reports error code 29.
				if (findProfile("cldc")) { //$NON-NLS-1$
					result = true;
				} else {
					// edc
					if (findProfile("edc")) { //$NON-NLS-1$
						result = true;
					} else {
						// can't find profile
						GeneratorError error = new GeneratorError();
						error.code = 29;
						this.errors.addError(error);
						result = false;
					}
				}
			}
		} catch (IllegalAccessError e) {
			result = false;
		}
		return result;
	}

	
	
	
	/**
	 * finds microui version in java lib folder
	 * 
	 * @return success or failure
	 */
	private boolean findMicroUIVersion() {
		boolean result = false;
		try {
			// MicroUI is looked up in javaLibs, not javaAPIs. If it is not found, error code 30 is
			// reported.
			String microUIVersion = findVersion("microui", true); //$NON-NLS-1$
			if (microUIVersion == null) {
				// can't find library
				GeneratorError error = new GeneratorError();
				error.code = 30;
				this.errors.addError(error);
				result = false;
			} else {
				this.microUIVersion = microUIVersion;
				result = true;
			}
		} catch (IllegalAccessError e) {
			result = false;
		}
		return result;
	}
	
	
	/**
	 * finds profile in folder javaAPIs
	 * 
	 * @return success or failure
	 */
	private boolean findProfile(String profile) {
		boolean result = false;
		String version = findVersion(profile, false);
		if (version != null) {
			result = true;
			// The version and profile name are set only when the library is found.
			javaApiVersion = version;
			profileName = profile;
		}

		return result;
	}

	/**
	 * looks for the version of a library in the javaLibs or javaAPIs folder of
	 * the working JPF directory
	 * 
	 * @param libraryName
	 *            name of the library: "cldc", "edc" or "microui"
	 * @param inJavaLibs
	 *            <code>true</code> to look in javaLibs, <code>false</code> to
	 *            look in javaAPIs
	 * @return the version, <code>null</code> if the library is not found
	 */
	private String findVersion(String libraryName, boolean inJavaLibs) {
		// num is the position, counting from the end, of the dash-separated field that holds the
		// version. It is 1 for javaLibs and 2 for javaAPIs.
		int num = 2;
		String str = "javaAPIs"; //$NON-NLS-1$
		String description = SystemMicroUITask.OUTPUT_DIR_JAVAAPI_OPTION;

		if (inJavaLibs) {
			num = 1;
			str = "javaLibs"; //$NON-NLS-1$
			description = SystemMicroUITask.OUTPUT_DIR_JAVALIB_OPTION;
		}
		
		File apiFile = XmlFileUtils.newFile(this.config.workingJpfDir, str);

		// The value passed is an absolute path, so the folder is created if it is missing. Only a
		// non-directory fails.
		File apiFolder = resolveOutputDir(description, apiFile.getAbsolutePath(), false);
		if (apiFolder == null) {
			throw new IllegalAccessError();
		}
		File[] children = apiFile.listFiles(new LibraryFileFilter(this, libraryName, num));
		if (children.length == 0) {
			return null;
		}
		// Only the first match is used, and listFiles does not guarantee any order. With num 1,
		// "microui-2.0.jar" gives "2.0". With num 2, "edc-1.4-api.jar" gives "1.4".
		String fileName = children[0].getName();
		return fileName.split("-")[fileName.split("-").length - num].split(".jar")[0];//Get the version
	}
}
