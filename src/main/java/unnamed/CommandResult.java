package unnamed;

public final class CommandResult {
	private boolean ok = false;
	private String text = null;
	private MenuItemAction confirmCommand = null;
	private MenuItemAction cancelCommand = null;

	public CommandResult() {
	}

	/**
	 * Only this constructor stores the ok flag that it is given.
	 */
	public CommandResult(final boolean ok, final String text) {
		this.ok = ok;
		this.text = text;
	}

	/**
	 * The flag argument is ignored here; ok is always false, and both commands may be null.
	 */
	public CommandResult(final boolean b, final String text,
			final MenuItemAction confirmCommand,
			final MenuItemAction cancelCommand) {
		super();
		this.ok = false;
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
