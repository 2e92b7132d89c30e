/*
 * Dispatches each module of the model to a typed visit: a module's accept calls back the overload
 * for its own class, and the seven event generator overloads all funnel into one hook. Subclasses
 * override that hook to treat generators alike, or a single overload to treat one kind apart.
 */
package garroRio;

/**
 * Visits the modules of the model in script order. Each kind of event generator goes to
 * {@link #visitEventGenerator(garroRioEventGenerator)} unless its own visit is overridden.
 */
public abstract class garroRioModuleVisitor extends garroRioSystemVisitor {

	@Override
	public void visit(SystemMicroUIModel model) {
		for (garroRioModule module : model.modules) {
			module.accept(this);
		}
	}

	protected void visitEventGenerator(garroRioEventGenerator eventGenerator) {
	}

	public void visit(garroRioCommand command) {
		visitEventGenerator(command);
	}

	public void visit(garroRioButtons buttons) {
		visitEventGenerator(buttons);
	}

	public void visit(garroRioPointer pointer) {
		visitEventGenerator(pointer);
	}

	public void visit(garroRioTouch touch) {
		visitEventGenerator(touch);
	}

	public void visit(garroRioCustomGenerator customGenerator) {
		visitEventGenerator(customGenerator);
	}

	public void visit(garroRioMultiTouch multiTouch) {
		visitEventGenerator(multiTouch);
	}

	public void visit(garroRioStates states) {
		visitEventGenerator(states);
	}

	public void visit(garroRioContextSwitch contextSwitchEnabled) {
	}

	public void visit(garroRioArray array) {
	}

	public void visit(garroRioPlugged plugged) {
	}

	/**
	 * garroRioFontFileNode arrives here, since the final accept of garroRioFont calls this
	 * overload.
	 */
	public void visit(garroRioFont font) {
	}

	public void visit(garroRioDisplay display) {
	}
}
