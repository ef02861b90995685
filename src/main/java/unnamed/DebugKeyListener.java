package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Canvas;

final class DebugKeyListener implements KeyListener {
	private DebugScreen screen;

	DebugKeyListener(final DebugScreen screen) {
		this.screen = screen;
	}

	public final void keyPressed(final Component source, final int keyCode) {
	}

	// number keys '0' to '8' run the commands listed in the help text
	public final void keyReleased(final Component source, final int keyCode) {
		// Each check is independent, and a single code matches at most one of them.
		if (keyCode == Canvas.KEY_NUM0) {
			this.screen.showOutput(DebugScreen.getHelpText(this.screen));
		}
		if (keyCode == Canvas.KEY_NUM1) {
			this.screen.showOutput(Log.getInfo());
		}
		if (keyCode == Canvas.KEY_NUM2) {
			String text = new StringBuffer(String.valueOf(StringUtil
					.currentTimeString())).append("\n").toString();
			final String encoding = Platform.getInstance().getEncoding();
			// The encoding is used as the XML encoding and as the charset for getBytes, so one
			// that is not a supported charset throws UnsupportedEncodingException. That exception
			// is an IOException, so it is reported by the catch below.
			final String sb = new StringBuffer(
					"<?xml version='1.0' encoding='").append(encoding)
					.append("'?>").toString();
			final StringBuffer xml = new StringBuffer(sb);
			xml.append("<data>解析成功</data>");
			final StreamParser parser = new XmlPullDocumentBuilder();
			try {
				final XmlNode root = parser.parse(
						new ByteArrayInputStream(xml.toString().getBytes(
								encoding)), encoding);
				if (root != null) {
					text = new StringBuffer(String.valueOf(text)).append(
							"解析XML结果：").append(root.getText()).toString();
				} else {
					text = new StringBuffer(String.valueOf(text)).append(
							"解析出错：无法获得根元素。\n").toString();
				}
			} catch (IOException e) {
				text = new StringBuffer(String.valueOf(text)).append(
						"解析出错：\n").append(e.getMessage()).toString();
			}
			this.screen.showOutput(text);
		}
		if (keyCode == Canvas.KEY_NUM3) {
			final StringBuffer info = new StringBuffer();
			info.append(SystemInfo.memoryUsage()).append("\n");
			info.append("\nJAD文件参数：\n");
			// One property a line; a missing property prints as "null".
			info.append("Application-Type").append(": ")
					.append(BaseApp.getInstance().getAppProperty("Application-Type")).append("\n");
			info.append("Server-URL").append(": ")
					.append(BaseApp.getInstance().getAppProperty("Server-URL")).append("\n");
			info.append("Platform-Class").append(": ")
					.append(BaseApp.getInstance().getAppProperty("Platform-Class")).append("\n");
			this.screen.showOutput(info.toString());
		}
		if (keyCode == Canvas.KEY_NUM4) {
			final Thread test = new RmsTestThread(this.screen);
			// Both tests run at priority 1, the lowest thread priority, so they do not starve the
			// UI thread.
			test.setPriority(Thread.MIN_PRIORITY);
			test.start();
		}
		if (keyCode == Canvas.KEY_NUM5) {
			final Thread test = new NetworkTestThread(this.screen);
			test.setPriority(Thread.MIN_PRIORITY);
			test.start();
		}
		if (keyCode == Canvas.KEY_NUM6) {
			Log.toggleDebug();
			this.screen.showOutput(new StringBuffer("调试开关已").append(
					Log.isDebugEnabled() ? "打开" : "关闭").toString());
		}
		if (keyCode == Canvas.KEY_NUM7) {
			Log.clearLogs();
			this.screen.showOutput("所有操作日志已删除!");
		}
		if (keyCode == Canvas.KEY_NUM8) {
			String text;
			try {
				final RecordStoreManager manager = new RecordStoreManager();
				final boolean append = manager.verifyAppendToTail();
				text = new StringBuffer("RMS插入记录到：")
						.append(append ? "队尾" : "队头").toString();
			} catch (Exception e2) {
				text = new StringBuffer("探测出错：").append(e2.getMessage())
						.toString();
			}
			this.screen.showOutput(text);
		}
	}

	public final void keyRepeated(final Component source, final int keyCode) {
	}
}
