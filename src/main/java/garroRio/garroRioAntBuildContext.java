/*
 * Turns a prepared build project into an Ant XML document by walking its targets, tasks and
 * resources as a visitor. generate first runs the dependency and preparation contexts over the
 * project, so creation tasks are already placed in the task sequences when the document is built.
 * Elements are assembled bottom-up: attributes are added just before the element that
 * takeAttributes hands them to, and nested elements are gathered between an openChildren call and
 * its matching closeChildren. The mode field lets one resource visitor write either creation or
 * deletion tasks.
 */
package garroRio;

import java.util.ArrayList;

/**
 * This execution context generates the Ant build file of a model: the targets
 * of its products and the tasks that create and delete its resources.
 */
public final class garroRioAntBuildContext extends garroRioAntWriter implements garroRioTaskVisitor {

	public final XmlDocument generate(BuildState system, garroRioBuildProject project) {
		
		(new garroRioDependencyContext()).process(project);
		(new garroRioPreparationContext()).process(project);

		return buildDocument(project);
	}

	@Override
	public final void visit(Project project) {

		visit(project.root);
	}

	@Override
	public final void visit(PathSet product) {
		// Mode 1 comes from a CreateTask: a tempfile element, plus a mkdir when the resource is a
		// directory.
		if(mode==1) {
			add(XmlFileUtils.attribute(PROPERTY, pathOf(product.variable.name)));

			add(XmlFileUtils.attribute(DESTDIR, pathOf(product.parent.getPath())));

			add(XmlFileUtils.leaf(TEMPFILE, takeAttributes()));

			// Only directories need creating up front; a file product gets just the tempfile
			// entry.
			if (!product.isFile) {

				add(XmlFileUtils.attribute(DIR, pathOf(product.getPath())));

				add(XmlFileUtils.leaf(MKDIR, takeAttributes()));
			}
			return;
		}
		// Mode 2 comes from a DeleteTask: one delete element using file or dir to match the
		// resource kind, with failonerror set to false.
		if(mode==2) {
			add(XmlFileUtils.attribute(FAILONERROR,"false"));
			add(XmlFileUtils.attribute(product.isFile?FILE:DIR,pathOf(product.getPath())));
			add(XmlFileUtils.leaf(DELETE,takeAttributes()));
			return;
		}
		// Reached when a resource is visited outside a create or delete task, where mode is 0.
		throw new RuntimeException();
	}

	@Override
	public final void visit(TaskSequence list) {

		garroRioTask[] tasks;
		int i, length;

		// Visits the tasks in array order, so their elements appear in the build file in the same
		// order.
		for (i = -1, length = (tasks = list.tasks).length; ++i < length; tasks[i].accept(this));

	}

	private String pathOf(Resource dir) {

		return pathOf(dir.getPath());
	}

	@Override
	public final void visitProduct(BuildTarget product) {

		// Elements produced while visiting the prerequisites become the body of this target.
		ArrayList subproducts = openChildren();

		// Visits the prerequisites first.
		visit(product.state);

		addTarget(product, closeChildren(subproducts));
	}

	/**
	 * 0 outside tasks, 1 inside a CreateTask, 2 inside a DeleteTask; each task resets it to 0
	 * after its resource is visited.
	 */
	private int mode;

	@Override
	public final void visit(CreateTask create) {
		mode = 1;
		create.resource.accept(this);
		mode = 0;
	}

	@Override
	public final void visit(DeleteTask delete) {
		mode = 2;
		delete.resource.accept(this);
		mode = 0;
	}

	@Override
	public final void visit(FileSet descriptor) {
	}

	@Override
	public final void visit(CopyTask copy) {
		XmlElement t;
		// A single source file is copied with file plus tofile or todir; a directory source is
		// copied through a nested fileset instead.
		if (copy.source.isFile) {
			add(XmlFileUtils.attribute(FILE, pathOf(copy.source)));
			if (copy.destination.isFile) {
				add(XmlFileUtils
						.attribute(TOFILE, pathOf(copy.destination.getPath())));
			} else {
				add(XmlFileUtils
						.attribute(TODIR, pathOf(copy.destination.getPath())));
			}

			add(XmlFileUtils.attribute(OVERWRITE, "true"));

			t = XmlFileUtils.leaf(COPY, takeAttributes());
		} else {
			if (copy.source.isFile) {
				throw new AssertionError();
			}

			// The fileset is collected as the only child of the copy element.
			ArrayList subproducts = openChildren();

			add(new garroRioFileset(copy.source.getPath()));

			XmlNode[] source = closeChildren(subproducts);

			add(XmlFileUtils.attribute(TODIR, pathOf(copy.destination.getPath())));

			add(XmlFileUtils.attribute(OVERWRITE, "true"));
			XmlParentElement x;
			(x = XmlFileUtils.element(COPY, takeAttributes())).children = source;
			t = x;
		}
		add(t);
	}

	@Override
	public final void visit(garroRioTaskDefinition task) {

		// Visits the children first and produces the equivalent code.
		ArrayList children = this.openChildren();

		// Children are visited and closed before this task's attributes are added, so each child's
		// takeAttributes cannot pick up the parent's attributes.
		if (task.children != null) {
			garroRioTaskLists.acceptAll(task.children, this);
		}

		XmlNode[] source = closeChildren(children);

		if (task.attributes != null) {
			garroRioAttributeLists.acceptAll(task.attributes, this);
		}

		// Produces the element with its attributes and children.
		XmlParentElement t;
		(t = XmlFileUtils.element(task.name.toCharArray(),
				takeAttributes())).children = source;

		add(t);
	}

	@Override
	public final void visit(garroRioPathDefinition path) {

		// Each location is a nested path element.
		ArrayList locations = openChildren();
		// Each entry yields one path leaf holding a location attribute; the enclosing path element
		// gets the id.
		for (garroRioPathEntry entry : path.path) {
			add(XmlFileUtils.attribute("location".toCharArray(), pathOf(entry.location)));
			add(XmlFileUtils.leaf(PATH, takeAttributes()));
		}
		XmlNode[] source = closeChildren(locations);

		add(XmlFileUtils.attribute(ID, pathOf(path.id)));
		XmlParentElement t;
		(t = XmlFileUtils.element(PATH, takeAttributes())).children = source;
		add(t);
	}

	@Override
	public final void visit(FileArgument file) {

		add(XmlFileUtils.attribute(file.name.toCharArray(),
				pathOf(file.value)));
	}

	@Override
	public final void visit(garroRioTaskParameter parameter) {

		add(XmlFileUtils.attribute(parameter.name.toCharArray(),
				pathOf(parameter.value)));
	}

	@Override
	public final void visit(garroRioTaskCall call) {

		call.task.accept(this);

	}

	@Override
	public final void visit(EchoEntry echo) {

		// The echo text is escaped so markup characters in it cannot break the XML.
		add(new XmlText(XmlFileUtils.escapeXml(echo.text)));
	}
}
