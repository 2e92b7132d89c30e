package garroRio;

/**
 * This class defines helper methods used to compile an Ant based build process.
 *
 */
public final class garroRioAntTasks implements garroRioAntConstants {

	/**
	 * @param key
	 *            of the parameter to set.
	 * @param value
	 *            of the parameter to set.
	 * @return the newly created Ant task parameter.
	 */
	public static garroRioTaskParameter parameter(String key, String value) {

		// Every value is wrapped as a simple path, whatever it stands for.
		return new garroRioTaskParameter(key, new garroRioValue(value));
	}

	/**
	 * @param name
	 *            of the file to delete.
	 * @param failOnError
	 *            not used, the task never fails on error.
	 * @return the newly created Ant task.
	 */
	public static garroRioTaskCall delete(String name, boolean failOnError) {

		// Boolean.toString(false) yields the literal "false".
		garroRioTaskDefinition t;

		(t = new garroRioTaskDefinition("delete"))
			.attributes = new garroRioTaskParameter[] {

			parameter("file", name),
			parameter("failonerror", Boolean.toString(false))
		};
		return new garroRioTaskCall(t);

	}

	/**
	 * @param name
	 *            of the target to call.
	 * @return the newly created Ant task.
	 */
	public static garroRioTaskCall antCall(String name) {

		// A single target parameter, passed through unchanged.
		garroRioTaskDefinition t;

		(t = new garroRioTaskDefinition("antcall"))
			.attributes =  new garroRioTaskParameter[] { parameter("target", name) };

		return new garroRioTaskCall(t);

	}

	/**
	 * @param file
	 *            the build file to run.
	 * @param argument
	 *            the directory to run it in.
	 * @return the newly created Ant task.
	 */
	public static garroRioTaskCall ant(String file, String argument) {

		// Parameters come in the order antfile, dir. The argument becomes the dir parameter.
		garroRioTaskDefinition t;

		(t = new garroRioTaskDefinition("ant"))
			.attributes = new garroRioTaskParameter[] {

			parameter("antfile", file),
			parameter("dir", argument)
		};
		return new garroRioTaskCall(t);

	}

	/**
	 * @param taskName
	 *            of the 'taskdef' element.
	 * @param taskType
	 *            class name of the 'taskdef' element.
	 * @param taskdefRef
	 *            class path reference of the 'taskdef' element.
	 * @param stack
	 *            not used.
	 * @return the newly created Ant task.
	 */
	public static garroRioTaskCall taskdef(String taskName, String taskType, String taskdefRef, boolean stack) {

		// Parameters come in the order name, classname, classpathref. Each factory returns a call
		// around a fresh definition.
		garroRioTaskDefinition t;

		(t = new garroRioTaskDefinition("taskdef"))
			.attributes = new garroRioTaskParameter[] {

			parameter("name", taskName),
			parameter("classname", taskType),
			parameter("classpathref", taskdefRef)
		};
		return new garroRioTaskCall(t);
	}
}
