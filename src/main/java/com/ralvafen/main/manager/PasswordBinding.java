/*
 * Adapts the private password of a PasswordSettings to Identifiable, so a Record reads it through
 * getId and writes it through setId.
 */
package com.ralvafen.main.manager;

import unnamed.Identifiable;

final class PasswordBinding implements Identifiable {

	private PasswordSettings owner;

	PasswordBinding(PasswordSettings owner) {
		this.owner = owner;
	}

	public final String getId() {
		return String.valueOf(PasswordSettings.getPassword(owner));
	}

	public final void setId(String id) {
		PasswordSettings.setPassword(owner, id);
	}
}
