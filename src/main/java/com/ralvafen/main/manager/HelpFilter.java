package com.ralvafen.main.manager;

import unnamed.Module;
import unnamed.ModuleFilter;

final class HelpFilter implements ModuleFilter {

	HelpFilter(AppController app) {
	}

	public final boolean accept(Module item) {
		if (item.getName().equals("help"))
			return false;
		return true;
	}
}
