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

	public void visit(garroRioJarset jarset) {
		visitEventGenerator(jarset);
	}

	public void visit(garroRioManualLoad loadManually) {
		visitEventGenerator(loadManually);
	}

	public void visit(garroRioMicroUILibrary microuiLibrary) {
		visitEventGenerator(microuiLibrary);
	}

	public void visit(garroRioFacility facility) {
		visitEventGenerator(facility);
	}

	public void visit(garroRioCustomGenerator customGenerator) {
		visitEventGenerator(customGenerator);
	}

	public void visit(garroRioInputGenerator inputGenerator) {
		visitEventGenerator(inputGenerator);
	}

	public void visit(garroRioDeviceGenerator deviceGenerator) {
		visitEventGenerator(deviceGenerator);
	}

	public void visit(garroRioContextSwitch contextSwitchEnabled) {
	}

	public void visit(garroRioDependentLibrary dependentLibrary) {
	}

	public void visit(garroRioPlugged plugged) {
	}

	public void visit(garroRioFont font) {
	}

	public void visit(garroRioTarget target) {
	}
}
