package garroRio;

import java.util.ArrayList;

/**
 * Builds the XML of an Ant build file: attributes wait for the element that takes them, and
 * elements are added to the children being gathered.
 */
public abstract class garroRioAntWriter implements garroRioAntConstants {

	private final ArrayList<XmlAttribute> attributes = new ArrayList<XmlAttribute>();

	private ArrayList<XmlNode> children = new ArrayList<XmlNode>();

	private final ArrayList<XmlNode> targets = new ArrayList<XmlNode>();

	protected final void add(XmlAttribute attribute) {
		this.attributes.add(attribute);
	}

	protected final void add(XmlNode node) {
		this.children.add(node);
	}

	/**
	 * @return the attributes added since the last call.
	 */
	protected final XmlAttribute[] takeAttributes() {
		XmlAttribute[] result = this.attributes.toArray(new XmlAttribute[0]);
		this.attributes.clear();
		return result;
	}

	/**
	 * Starts gathering new children.
	 *
	 * @return the children gathered so far, to hand to {@link #closeChildren(ArrayList)}.
	 */
	protected final ArrayList openChildren() {
		ArrayList<XmlNode> outer = this.children;
		this.children = new ArrayList<XmlNode>();
		return outer;
	}

	/**
	 * @return the children gathered since {@link #openChildren()}; gathering goes on in outer.
	 */
	@SuppressWarnings("unchecked")
	protected final XmlNode[] closeChildren(ArrayList outer) {
		XmlNode[] result = this.children.toArray(new XmlNode[0]);
		this.children = outer;
		return result;
	}

	protected final void addTarget(BuildTarget target, XmlNode[] tasks) {
		add(XmlFileUtils.attribute(NAME, target.name));
		if (target.requires != null) {
			StringBuilder depends = new StringBuilder();
			for (garroRioElement required : target.requires) {
				depends.append(depends.length() == 0 ? "" : ",").append(required.name);
			}
			add(XmlFileUtils.attribute(DEPENDS, depends.toString()));
		}
		XmlParentElement element = XmlFileUtils.element(TARGET, takeAttributes());
		element.children = tasks;
		this.targets.add(element);
	}

	public abstract void visitProduct(BuildTarget product);

	/**
	 * @return the document of the project, its targets in order.
	 */
	protected final XmlDocument buildDocument(garroRioBuildProject project) {
		for (BuildTarget target : project.targets) {
			visitProduct(target);
		}
		add(XmlFileUtils.attribute(NAME, project.name));
		add(XmlFileUtils.attribute(DEFAULT, project.defaultTarget.name));
		XmlParentElement root = XmlFileUtils.element(PROJECT, takeAttributes());
		root.children = this.targets.toArray(new XmlNode[0]);
		return XmlFileUtils.document(null, root);
	}

	protected static String pathOf(garroRioPath path) {
		return path.toString();
	}

	protected static String pathOf(String name) {
		return name;
	}
}
