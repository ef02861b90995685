/*
 * MIDlet entry point that creates one AppController on the first startApp and shuts it down on
 * destroy.
 */
package com.ralvafen.main.manager;

import javax.microedition.midlet.MIDlet;

import unnamed.BaseApp;

public class MainMIDlet extends MIDlet {

	private BaseApp controller = null;

	protected void destroyApp(boolean unconditional) {
		if (controller != null) {
			controller.shutdown();
		}
	}

	protected void pauseApp() {
	}

	protected void startApp() {
		// Later startApp calls, such as resuming after a pause, find the controller already set
		// and reuse it.
		if (controller == null) {
			controller = new AppController(this);
			controller.startApp(false);
		}
	}
}
