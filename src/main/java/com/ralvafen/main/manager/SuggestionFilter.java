package com.ralvafen.main.manager;

import unnamed.Module;
import unnamed.ModuleFilter;

final class SuggestionFilter implements ModuleFilter {

	SuggestionFilter(AppController app) {
	}

	public final boolean accept(Module item) {
		if (item.getName().equals("suggestion"))
			return false;
		return true;
	}
}
