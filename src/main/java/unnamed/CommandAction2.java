package unnamed;

/**
 * Installs the wrapped command as the screen's right soft key.
 */
final class CommandAction2 implements Action {
	
	private MainScreen2 screen;
	private final MenuItemAction _cmd;
	
	CommandAction2(MainScreen2 screen, MenuItemAction cmd) {
		this.screen = screen;
		_cmd = cmd;
	}

	public final void execute() {
		screen.setRightSoftKey(_cmd);
	}
}
