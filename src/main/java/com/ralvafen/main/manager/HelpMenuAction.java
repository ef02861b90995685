/*
 * Menu item with an empty label that opens the help page on the controller's main screen when
 * chosen.
 */
package com.ralvafen.main.manager;

import unnamed.MenuItemAction;
import unnamed.PageTypes;

final class HelpMenuAction implements MenuItemAction {

	private AppController app;
	
	HelpMenuAction(AppController app) {
		this.app = app;
	}

	public final String getLabel() {
		return "";
	}

	public final void execute() {
		app.getMainScreen().openPage(PageTypes.HELP);
	}
}
