package com.ralvafen.main.manager;

import unnamed.MenuItemAction;
import unnamed.PageTypes;

final class FirstMenuAction implements MenuItemAction {

	private AppController app;
	
	FirstMenuAction(AppController app) {
		this.app = app;
	}

	public final String getLabel() {
		return "";
	}

	public final void execute() {
		app.getMainScreen().openPage(PageTypes.HELP);
	}
}
