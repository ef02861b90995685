package unnamed;

public final class DebugScreen extends TextMenu {
	private KeyListener keyListener = new DebugKeyListener(this);

	DebugScreen() {
		super("debug", "系统调试");
		this.setText(buildHelpText());
	}

	/**
	 * Built again on each call, so the line for key 6 shows the debug switch state at the time it is called.
	 */
	private static String buildHelpText() {
		final StringBuffer help = new StringBuffer();
		help.append("0 显示本帮助信息\n");
		help.append("1 显示运行过程中的异常信息\n");
		help.append("2 显示设备编码信息\n");
		help.append("3 显示设备基本信息\n");
		help.append("4 测试设备的RMS容量\n");
		help.append("5 测试网络连接\n");
		help.append("6 启动(或关闭)调试开关(目前已" + (Log.isDebugEnabled() ? "启动" : "关闭")
				+ ")\n");
		help.append("7 删除\t所有的操作日志已删除\n");
		help.append("8 探测RMS插入记录是到队头还是队尾\n");
		return help.toString();
	}

	/**
	 * Replaces the screen text rather than appending to it. It is synchronized because the test
	 * threads call it.
	 */
	public final synchronized void showOutput(final String text) {
		this.setText(text);
	}

	protected final KeyListener[] createKeyListeners() {
		return new KeyListener[] { this.keyListener };
	}

	static String getHelpText(final DebugScreen screen) {
		return buildHelpText();
	}
}
