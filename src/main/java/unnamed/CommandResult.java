/*
 * Holds a command's outcome: a success flag, a message text and optional confirm and cancel
 * commands. All four are set only by the constructors and are read through getters.
 */
package unnamed;

public final class CommandResult {
	private boolean ok = false;
	private String text = null;
	private MenuItemAction confirmCommand = null;
	private MenuItemAction cancelCommand = null;

	/**
	 * Leaves ok false and every reference null, the same as a failed result with no text and no
	 * commands.
	 */
	public CommandResult() {
	}

	public CommandResult(final boolean ok, final String text) {
		this.ok = ok;
		this.text = text;
	}

	/**
	 * Both commands may be null.
	 */
	public CommandResult(final boolean ok, final String text,
			final MenuItemAction confirmCommand,
			final MenuItemAction cancelCommand) {
		super();
		this.ok = ok;
		this.text = text;
		this.confirmCommand = confirmCommand;
		this.cancelCommand = cancelCommand;
	}

	public final boolean isOk() {
		return this.ok;
	}

	public final String getText() {
		return this.text;
	}

	public final MenuItemAction getConfirmCommand() {
		return this.confirmCommand;
	}

	public final MenuItemAction getCancelCommand() {
		return this.cancelCommand;
	}
}
