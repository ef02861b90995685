/*
 * Holds one module and switches the current main screen to it on each execute.
 */
package unnamed;

/**
 * 打开（或重新打开）一个模块。
 */
final class ModuleOpenAction implements Action, Executable {
	private final Module module;

	ModuleOpenAction(Module module, String name) {
		this.module = module;
	}

	public final void execute() {
		MainScreen.getCurrent().switchPage(module);
	}
}
