package garroRio;

/**
 * A generator that works on the whole model.
 */
public abstract class garroRioSystemVisitor {

	public void process(SystemMicroUIModel model) {
		visit(model);
	}

	public abstract void visit(SystemMicroUIModel model);
}
