/*
 * User configuration that appends a "password" record, bound to this object through
 * PasswordBinding, to the records UserConfig collects.
 */
package com.ralvafen.main.manager;

import java.util.Vector;

import unnamed.Record;
import unnamed.UserConfig;

/** 带密码项的用户配置
 */
public final class PasswordSettings extends UserConfig {

	private String password = "";

	PasswordSettings() {}

	/**
	 * The parent's records come first and the password record is added last.
	 */
	protected final Vector collectRecords() {
		Vector records = super.collectRecords();
        records.addElement(new Record("password", "", 1, new PasswordBinding(this)));
        return records;
	}

	/**
	 * Static accessors let the package-level binding reach the private field.
	 */
	static String getPassword(PasswordSettings settings) {
		return settings.password;
	}

	static void setPassword(PasswordSettings settings, String value) {
		settings.password = value;
	}
}
