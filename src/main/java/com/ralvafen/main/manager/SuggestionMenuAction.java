/*
 * Menu item with an empty label that opens the suggestion page type on the controller's main
 * screen when chosen.
 */
package com.ralvafen.main.manager;

import unnamed.MenuItemAction;
import unnamed.MenuTypes;

final class SuggestionMenuAction implements MenuItemAction {
	
	private AppController app;

	SuggestionMenuAction(AppController app) {
		this.app = app;
	}

	public final String getLabel() {
		return "";
	}

	public final void execute() {
		app.getMainScreen().openPage(MenuTypes.suggestionType);
	}
}
