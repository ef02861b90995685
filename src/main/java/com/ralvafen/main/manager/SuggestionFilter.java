/*
 * Rejects modules whose name is exactly "suggestion" and accepts every other module.
 */
package com.ralvafen.main.manager;

import unnamed.Module;
import unnamed.ModuleFilter;

final class SuggestionFilter implements ModuleFilter {


	public final boolean accept(Module item) {
		if (item.getName().equals("suggestion"))
			return false;
		return true;
	}
}
