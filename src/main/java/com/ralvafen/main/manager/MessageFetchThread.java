/*
 * Background thread that asks the server for a message at "center/getMessage" and shows it in a
 * popup. It remembers the last message so the same text is not shown twice. Any failure, whether
 * in the fetch, the parsing or the encoding, goes to the main screen's error handler.
 */
package com.ralvafen.main.manager;

import java.io.ByteArrayInputStream;

import unnamed.BaseApp;
import unnamed.HttpClient;
import unnamed.MessageBox;
import unnamed.TrafficCounter;
import unnamed.ServiceHolder;
import unnamed.ResponseParser;

final class MessageFetchThread extends Thread {

	private AppController app;
	
	private final long startTime;

	MessageFetchThread(AppController app, long startTime) {
		this.app = app;
		this.startTime = startTime;
	}

	public final void run() {
		String url = app.buildUrl("center/getMessage");
		HttpClient httpClient = ServiceHolder.getInstance().getHttpClient();
		try {
			byte[] data = httpClient.fetch(url);
			ByteArrayInputStream buffer = new ByteArrayInputStream(data);
			String message = ResponseParser.parseText(buffer);
			// Blank replies show nothing, and the text is trimmed before the comparison, so
			// leading or trailing whitespace never makes a message count as new.
			if (message != null && message.trim().length() != 0) {
				message = message.trim();
				byte[] lastMessage = TrafficCounter.read("message");
				if (lastMessage != null && new String(lastMessage, "UTF-8").equals(message))
					return;
				// The message is stored before the popup is shown, so an identical reply on a
				// later start returns early at the comparison above.
				TrafficCounter.write("message", message.getBytes("UTF-8"));
				MessageBox messageBox = new MessageBox();
				messageBox.setText(message);
				long current = System.currentTimeMillis();
				// Waits until four seconds after startTime, checking every 200 ms. A fetch done
				// 1500 ms after start waits about 2500 ms more, while one taking 5000 ms does not
				// wait at all.
				while ((current - startTime) < 4000L) {
					try {
						Thread.sleep(200);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					current = System.currentTimeMillis();
				}
				BaseApp.getInstance().getMainScreen().showPopup(messageBox);
			}
		} catch (Exception e) {
			BaseApp.getInstance().getMainScreen().handleError(e);
		}
	}
}
