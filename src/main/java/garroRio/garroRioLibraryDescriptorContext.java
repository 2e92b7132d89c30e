package garroRio;

import java.io.File;
import java.util.ArrayList;

/**
 * This execution context generates the descriptor of the 'systemmicroui'
 * library.
 */
public final class garroRioLibraryDescriptorContext extends garroRioSystemVisitor
		implements com.fenreren.microej.systemmicrouigen.garroRioDescriptorConstants {

	public XmlDocument output;

	private com.fenreren.microej.systemmicrouigen.SystemMicroUIGenerator config;

	/**
	 * Attributes of the next element.
	 */
	private ArrayList attributes;

	public garroRioLibraryDescriptorContext(com.fenreren.microej.systemmicrouigen.SystemMicroUIGenerator config) {

		// Initializes the generation state.
		this.config = config;
		// One list is shared by every element. Attributes pile up until the next takeAttributes
		// call.
		attributes = new ArrayList();

	}

	@Override
	public final void visit(SystemMicroUIModel systemMicroUI) {

		String targetName = "systemmicroui";
		char[] libraryName = targetName.toCharArray();

		// Elements of the root element.
		ArrayList targets = new ArrayList();

		// The module element takes its attributes before dependency() runs, because the left side
		// of the children assignment is evaluated first.
		addAttribute(XmlFileUtils.attribute(NAME_ATTRIBUTE, libraryName));
		XmlParentElement t;
		(t = XmlFileUtils.element(MODULE_ELEMENT, takeAttributes())).children = new XmlNode[] {
			dependency(libraryName, config.microUIVersion, false)
		};
		targets.add(t);

		// A srcDir of "a/b/src" gives folder "b" holding folder "src". srcDir must have a parent,
		// or getParentFile returns null.
		addAttribute(XmlFileUtils.attribute(NAME_ATTRIBUTE, config.srcDir.getName()));
		XmlLeafElement platformExcludes = XmlFileUtils.leaf(FOLDER_ELEMENT, takeAttributes());

		addAttribute(XmlFileUtils.attribute(NAME_ATTRIBUTE, config.srcDir.getParentFile().getName()));
		XmlParentElement parentFolder;
		(parentFolder = XmlFileUtils.element(FOLDER_ELEMENT, takeAttributes())).children = new XmlNode[] { platformExcludes };

		// Children of the library element.
		ArrayList properties = new ArrayList();

		XmlParentElement sources;
		(sources = XmlFileUtils.element(SOURCES_ELEMENT, (XmlAttribute[]) null)).children = new XmlNode[] { parentFolder };
		properties.add(sources);

		XmlParentElement dependencies;
		(dependencies = XmlFileUtils.element(DEPENDENCIES_ELEMENT, (XmlAttribute[]) null)).children = new XmlNode[] {
			dependency(config.profileName.toCharArray(), config.javaApiVersion, true),
			dependency("microui".toCharArray(), config.microUIVersion, false)
		};
		properties.add(dependencies);

		addPattern(new StringBuilder(String.valueOf(XmlFileUtils.toNativePath("properties"))).append(File.separator).append("**").append(File.separator).append("*.system.properties").toString(), properties, parentFolder);

		// A fonts pattern is added only when the system declares fonts.
		if (systemMicroUI.fonts != null) {
			addPattern(new StringBuilder(String.valueOf(XmlFileUtils.toNativePath("resources.fonts"))).append(File.separator).append("*").toString(), properties, parentFolder);
		}
		// Added after the addPattern calls because each of them takes the pending attributes.
		// Added earlier, these would land on a resources element.
		addAttribute(XmlFileUtils.attribute(NAME_ATTRIBUTE, libraryName));
		addAttribute(XmlFileUtils.attribute(VERSION_ATTRIBUTE, config.microUIVersion));
		addAttribute(XmlFileUtils.attribute(FORMAT_ATTRIBUTE, "1.0"));

		XmlParentElement library;
		(library = XmlFileUtils.element(BUNDLE_ELEMENT, takeAttributes())).children = toNodes(properties);
		targets.add(library);

		XmlParentElement root;
		(root = XmlFileUtils.element(ROOT_ELEMENT, (XmlAttribute[]) null)).children = toNodes(targets);
		output = XmlFileUtils.document(null, root);
	}

	/**
	 * @param wildcard
	 *            the pattern of the resources.
	 * @param targets
	 *            the list to add the produced element to.
	 * @param defaultTarget
	 *            the child of the produced element.
	 */
	private void addPattern(String wildcard, ArrayList targets, XmlParentElement defaultTarget) {

		addAttribute(XmlFileUtils.attribute(PATTERN_ATTRIBUTE, wildcard));

		XmlParentElement t;
		(t = XmlFileUtils.element(RESOURCES_ELEMENT, takeAttributes())).children = new XmlNode[] { defaultTarget };
		targets.add(t);
	}

	private static XmlNode[] toNodes(ArrayList targets) {

		XmlNode[] elements = new XmlNode[targets.size()];
		targets.toArray(elements);

		return elements;
	}

	private XmlLeafElement dependency(char[] name, String version, boolean platform) {

		// Only the profile dependency is marked inherited.
		addAttribute(XmlFileUtils.attribute(INHERITED_ATTRIBUTE, platform ? "true":"false"));
		addAttribute(XmlFileUtils.attribute(NAME_ATTRIBUTE, name));
		addAttribute(XmlFileUtils.attribute(VERSION_ATTRIBUTE, version));
		return XmlFileUtils.leaf(DEPENDENCY_ELEMENT, takeAttributes());
	}

	/**
	 * Adds an attribute to the current attributes list.
	 *
	 * @param attribute
	 *            to add to the attributes list.
	 */
	private void addAttribute(XmlAttribute attribute) {

		attributes.add(attribute);

	}

	/**
	 * Returns a copy of the attributes list and clears the list to accept the
	 * attributes of the next element.
	 *
	 * @return the current attributes.
	 */
	private XmlAttribute[] takeAttributes() {

		// Returns a new array, empty if nothing was added, and clears the list for the next
		// element.
		XmlAttribute[] attributes = new XmlAttribute[this.attributes.size()];
		this.attributes.toArray(attributes);

		this.attributes.clear();

		return attributes;
	}
}
