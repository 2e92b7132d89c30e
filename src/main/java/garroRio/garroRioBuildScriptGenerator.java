/*
 * Turns a system MicroUI model into an Ant-style build project with three targets. The extension
 * target defines and runs the build-script task. The fonts target copies font files, writes their
 * list and runs the font generator. The build target calls those two, runs the generated
 * extension.xml, and deletes it along with the impl file. Tasks are queued in pendingItems, and
 * drainItems hands the queue to whichever target is filled next, so the order of add and drain
 * calls decides which target owns a task. The visitor callbacks build the font list lines while
 * addFontGeneration walks the fonts node.
 */
package garroRio;

import java.io.File;
import java.util.ArrayList;

public final class garroRioBuildScriptGenerator extends garroRioNodeVisitor implements com.fenreren.microej.systemmicrouigen.garroRioGenerator {

	/**
	 * EchoEntry lines for the current font generation. addFontGeneration resets this list before
	 * visiting.
	 */
	private ArrayList elements;
	/**
	 * The line being built for one font file. Only visitFontFile creates it, so visitCall and
	 * visitRange must run within that call.
	 */
	private StringBuffer textBuffer;

	private com.fenreren.microej.systemmicrouigen.SystemMicroUIGenerator project;
	public garroRioBuildProject buildProject;
	/**
	 * Tasks queued since the last drainItems.
	 */
	private final ArrayList pendingItems;
	/**
	 * Shared by every PathSet built in addFontGeneration, and replaced on each buildExtension
	 * call.
	 */
	public BuildState workspace;

	public garroRioBuildScriptGenerator(com.fenreren.microej.systemmicrouigen.SystemMicroUIGenerator project) {
		this.project = project;
		this.pendingItems = new ArrayList();
	}

	@Override
	public final void buildExtension(SystemMicroUIModel extension) {
		// State is rebuilt on each call, so a second call does not reuse earlier targets.
		this.workspace = new BuildState();
		this.buildProject = new garroRioBuildProject("build systemmicroui", null);

		BuildTarget extensionTarget = new BuildTarget("extension", null);
		extensionTarget.state = new TaskSequence();

		File javaLibs;
		// A missing javaLibs dir skips the cleanup step. An existing one that is not a directory
		// records an error and stops before any target is assigned.
		if ((javaLibs = this.project.javaLibsDir).exists()) {
			if (javaLibs.isDirectory()) {
				File javaLibsFile;
				if ((javaLibsFile = new File(javaLibs, "systemmicroui-" + this.project.microUIVersion + ".jar")).exists() && javaLibsFile.isFile()) {
					// An old jar for the current MicroUI version is deleted first, which makes
					// this the first task of the extension target.
					this.addElement(garroRioAntTasks.delete(javaLibsFile.getAbsolutePath(), false));
				}
			} else {
				this.project.errors.addError(new garroRioCompilerProblem().classMissingInClasspath(false));
				// Without the extension target no build target can be generated
				return;
			}
		}

		final garroRioPathDefinition buildScriptClasspathRef = newClasspathRef("extension.buildscript.ref", new garroRioPathEntry[] {
				newPathRef(XmlFileUtils.resolveAbsolutePath(this.project.xpfDir, "build/tools") + File.separator + "JPF-GENERATOR.jar")
		});
		// The classpath definition is queued before the taskdef that refers to it by id.
		this.addItem(wrapElement(buildScriptClasspathRef));
		this.addElement(newJpfTask("extension.buildscript", "com.fenreren.microej.jpfgen.ExtensionTask", buildScriptClasspathRef));

		garroRioElement buildScript = new garroRioElement("extension.buildscript");
		// firstLevelFilter is the name of srcDir's parent folder, and outputdir is the parent of
		// javaLibsDir.
		buildScript.attributes = new garroRioTaskParameter[] {
				garroRioAntTasks.parameter("outputdir", this.outputDirPath()),
				garroRioAntTasks.parameter("relativepaths", "true"),
				garroRioAntTasks.parameter("name", "systemmicroui"),
				garroRioAntTasks.parameter("firstLevelFilter", this.project.srcDir.getParentFile().getName())
		};
		// buildpath is srcDir's grandparent as an absolute path. fragmentPath lists the javaLibs
		// and javaAPIs folders of both workingDir and xpfDir.
		buildScript.children = new garroRioElement[] {
				this.newPathElement("fragmentPath", new String[] {
						XmlFileUtils.resolveAbsolutePath(this.project.workingDir, "javaLibs"),
						XmlFileUtils.resolveAbsolutePath(this.project.workingDir, "javaAPIs"),
						XmlFileUtils.resolveAbsolutePath(this.project.xpfDir, "source/javaLibs"),
						XmlFileUtils.resolveAbsolutePath(this.project.xpfDir, "source/javaAPIs")
				}),
				this.newPathElement("buildpath", new String[] {
						this.project.srcDir.getParentFile().getParentFile().getAbsoluteFile().toString()
				})
		};
		this.addElement(new garroRioTaskCall(buildScript));
		// Moves everything queued so far into the extension target and empties the queue for the
		// fonts target.
		extensionTarget.state.tasks = this.drainItems();

		BuildTarget fontTarget = new BuildTarget("fonts", null);
		fontTarget.state = new TaskSequence();
		// May queue nothing, which leaves the fonts target with an empty task list.
		this.addFontGeneration(extension.fonts);
		fontTarget.state.tasks = this.drainItems();

		BuildTarget buildTarget = new BuildTarget("build", null);
		buildTarget.state = new TaskSequence();
		// Fonts run before the extension build. After that, the generated extension.xml is run
		// from the output dir and then removed along with the impl file.
		this.addElement(garroRioAntTasks.antCall(fontTarget.name));
		this.addElement(garroRioAntTasks.antCall(extensionTarget.name));
		this.addElement(garroRioAntTasks.ant("extension.xml", this.outputDirPath()));
		File extensionXml = new File(this.outputDirPath(), "extension.xml");
		this.addElement(garroRioAntTasks.delete(extensionXml.getAbsolutePath(), false));
		File implFile = new File(this.project.getImplFilePath());
		this.addElement(garroRioAntTasks.delete(implFile.getAbsolutePath(), false));
		buildTarget.state.tasks = this.drainItems();
		// Any recorded error leaves the project without a default target or target list. The
		// targets built above are then discarded.
		if (this.project.errors.hasErrors()) {
			return;
		}
		this.buildProject.defaultTarget = buildTarget;
		// build comes first and is also the default target.
		this.buildProject.targets = new BuildTarget[] {buildTarget, extensionTarget, fontTarget};
		this.buildProject.files = new File[0];
	}

	/**
	 * Adds the tasks that copy the font files, write their list and run the font generator.
	 */
	private void addFontGeneration(final garroRioFontsNode fontsNode) {
		if (fontsNode == null) {
			return;
		}
		garroRioFontFileNode[] fontFiles;
		// With no fonts node or no font files, nothing is queued.
		if ((fontFiles = fontsNode.fontFiles) == null || fontFiles.length == 0) {
			return;
		}
		final garroRioPathDefinition antTaskClasspathRef = newClasspathRef("fontGenerator.classpath.ref", new garroRioPathEntry[] {
				newPathRef(XmlFileUtils.resolveAbsolutePath(this.project.workingDir, "tools") + File.separator + "fontGenerator.jar")
		});
		this.addItem(wrapElement(antTaskClasspathRef));
		this.addElement(newJpfTask("FontGenerator", "com.fenreren.generator.font.FontGeneratorTask", antTaskClasspathRef));
		final FileSet generatedFontFileSet = new FileSet(this.project.systemMicroUIDir.getAbsolutePath(), false);
		final PathSet systemMicroUIDirPathSet = new PathSet(this.workspace, generatedFontFileSet, false);

		// Each font file is copied into systemMicroUIDir, last file first.
		for (int i = fontFiles.length; --i >= 0;) {
			final garroRioFontFileNode fileNode = fontFiles[i];
			final File file = fileNode.file;
			final FileSet source = new FileSet(file.getAbsolutePath(), true);
			this.addItem(new CopyTask(source, systemMicroUIDirPathSet));
		}
		final PathSet listFile = new PathSet(this.workspace, generatedFontFileSet, true);
		// Resets the list that visitFontFile fills during visitFontGeneration, so the echo below
		// holds one line per visited font file.
		this.elements = new ArrayList();
		this.visitFontGeneration(fontsNode);
		final EchoEntry[] elements = (EchoEntry[])this.elements.toArray(new EchoEntry[0]);
		final garroRioTaskDefinition antEcho = new garroRioTaskDefinition("echo");
		antEcho.attributes = new garroRioTaskAttribute[] {
				new FileArgument("file", listFile)
		};
		antEcho.children = elements;
		// The echo writes the list to listFile before FontGenerator reads it through its list
		// attribute.
		this.addItem(new garroRioTaskCall(antEcho));
		final PathSet outputFile = new PathSet(this.workspace, generatedFontFileSet, true);
		final garroRioTaskDefinition antTask = new garroRioTaskDefinition("FontGenerator");

		// pathSeparator stays an Ant property reference for the build to resolve, and endianness
		// comes from the project config.
		antTask.attributes = new garroRioTaskAttribute[] {
				new FileArgument("list", listFile),
				new FileArgument("classpath", systemMicroUIDirPathSet),
				new FileArgument("outputFile", outputFile),
				new garroRioTaskParameter("pathSeparator", new garroRioValue("${path.separator}")),
				new garroRioTaskParameter("verboseLevel", new garroRioValue("1")),
				new garroRioTaskParameter("endianness", new garroRioValue(this.project.config.endianness))
		};
		this.addItem(new garroRioTaskCall(antTask));

		// After generation, each copied font file is removed from systemMicroUIDir by name.
		// failonerror is false, so a file that is already gone does not stop the build.
		for (int i = fontFiles.length; --i >= 0;) {
			final garroRioTaskDefinition deleteTarget = new garroRioTaskDefinition("delete");
			deleteTarget.attributes = new garroRioTaskAttribute[] {
					new FileArgument("dir", systemMicroUIDirPathSet),
					new garroRioTaskParameter("failonerror", new garroRioValue(Boolean.toString(false))),
					new garroRioTaskParameter("includes", new garroRioValue(fontFiles[i].file.getName()))
			};
			this.addItem(new garroRioTaskCall(deleteTarget));
		}

		// Uses the same argument order as the per-file copies, pairing systemMicroUIDir with
		// resources/fonts under srcDir. toNativePath turns the dotted name into that folder path.
		this.addItem(new CopyTask(
			systemMicroUIDirPathSet,
			new FileSet(new File(this.project.srcDir, XmlFileUtils.toNativePath("resources.fonts")).getAbsolutePath(), false)
		));
	}

	private static garroRioPathDefinition newClasspathRef(final String id, final garroRioPathEntry[] path) {
		return new garroRioPathDefinition(new garroRioValue(id), path);
	}

	/**
	 * Adds one path child per entry, in array order, each with a location attribute. An empty
	 * array gives an element with no children.
	 */
	private garroRioElement newPathElement(final String id, final String[] paths) {
		final garroRioElement pathelement = new garroRioElement(id);
		final int pathCount = paths.length;
		pathelement.children = new garroRioElement[pathCount];

		for (int i = -1; ++i < pathCount;) {
			pathelement.children[i] = new garroRioElement("path");
			pathelement.children[i].attributes = new garroRioTaskParameter[] {
					new garroRioTaskParameter("location", new garroRioValue(paths[i]))
			};
		}

		return pathelement;
	}

	private static garroRioPathEntry newPathRef(final String path) {
		final garroRioPathEntry item = new garroRioPathEntry();
		item.location = new garroRioValue(path);
		return item;
	}

	private static garroRioTaskCall newJpfTask(final String name, final String classname, final garroRioPathDefinition classpathRefItem) {
		// The classpath id must be a garroRioValue, or this cast fails.
		return garroRioAntTasks.taskdef(name, classname, ((garroRioValue)classpathRefItem.id).value, true);
	}

	private static garroRioTask wrapElement(final garroRioTask element) {
		return new garroRioTaskCall(element);
	}

	/**
	 * Wraps the task in a call before queuing it, while addItem queues its argument unchanged. So
	 * addItem(wrapElement(x)) queues the same shape as addElement(x).
	 */
	private void addElement(final garroRioTask element) {
		this.pendingItems.add(new garroRioTaskCall(element));
	}

	private void addItem(final garroRioTask item) {
		this.pendingItems.add(item);
	}

	/**
	 * Returns the queue in insertion order and clears it, so each target receives only what was
	 * added since the previous drain.
	 */
	private garroRioTask[] drainItems() {
		final garroRioTask[] result = new garroRioTask[this.pendingItems.size()];
		this.pendingItems.toArray(result);
		this.pendingItems.clear();
		return result;
	}

	/**
	 * The output dir is javaLibsDir's parent folder. It serves both as outputdir and as the place
	 * the build target runs extension.xml from.
	 */
	private String outputDirPath() {
		return this.project.javaLibsDir.getParentFile().getAbsolutePath().toString();
	}

	/**
	 * These node kinds add nothing to the font list.
	 */
	@Override
	public final void visitCdata(final garroRioCdataNode cdata) {
	}

	@Override
	public final void visitDoctype(final garroRioDoctypeNode doctype) {
	}

	@Override
	public final void visitProcessingInstruction(final garroRioProcessingInstructionNode pinode) {
	}

	@Override
	public final void visitEntity(final garroRioEntityNode entity) {
	}

	@Override
	public final void visitWhitespace(final garroRioWhitespaceNode wsnode) {
	}

	// Builds the line of the font generator list for one font file
	@Override
	public final void visitFontFile(final garroRioFontFileNode fontFileNode) {
		// Example: a file a.ttf whose visited children are a call x with argument y and a range 32
		// to 126 gives the line a.ttf:x(y);32-126;.
		this.textBuffer = new StringBuffer();
		this.textBuffer.append(fontFileNode.file.getName().toCharArray());
		this.textBuffer.append(":");
		super.visitFontFile(fontFileNode);
		this.elements.add(new EchoEntry(this.textBuffer.toString().toCharArray()));
	}

	@Override
	public final void visitCall(final garroRioCallNode callNode) {
		// Appends the name, then the argument in parentheses when present, then a semicolon. A
		// call x with no argument adds x;.
		this.textBuffer.append(callNode.name);
		if (callNode.argument != null) {
			this.textBuffer.append("(");
			this.textBuffer.append(callNode.argument);
			this.textBuffer.append(")");
		}
		this.textBuffer.append(";");
	}

	@Override
	public final void visitRange(final garroRioRangeNode rangeNode) {
		// The range bounds are joined with a hyphen and closed by a semicolon, e.g. 32-126;.
		this.textBuffer.append(rangeNode.start);
		this.textBuffer.append("-");
		this.textBuffer.append(rangeNode.end);
		this.textBuffer.append(";");
	}

	// Dummy implementations
	@Override
	public final void visitStart(final garroRioStartNode startNode) {
	}

	@Override
	public final void visitEnd(final garroRioEndNode endNode) {
	}

	@Override
	public final void visitTextNode(final garroRioTextNode textNode) {
	}

	@Override
	public final void visitReference(final garroRioReferenceNode refNode) {
	}

}
