/*
 * Rejects modules whose name is exactly "help" and accepts every other module.
 */
package com.ralvafen.main.manager;

import unnamed.Module;
import unnamed.ModuleFilter;

final class HelpFilter implements ModuleFilter {


	public final boolean accept(Module item) {
		if (item.getName().equals("help"))
			return false;
		return true;
	}
}
