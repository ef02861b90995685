package unnamed;

/**
 * Placeholder entry with a no-op action. The spaces around the label are part of it.
 */
final class EmptyCommand implements MenuItemAction {
	
	EmptyCommand(MainScreen outer) {}
	
	public final String getLabel() {
		return " 无内容 ";
	}

	public final void execute() {}
}
