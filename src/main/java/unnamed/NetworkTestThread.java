/*
 * Background thread that tests each configured network type in turn and reports to the debug
 * screen. For each type it calls measureLatency and appends a success line with the time in
 * seconds or a failure line. After each type the whole accumulated text is pushed to the screen,
 * so results appear one by one.
 */
package unnamed;

final class NetworkTestThread extends Thread {
	private DebugScreen screen;

	NetworkTestThread(final DebugScreen screen) {
		this.screen = screen;
	}

	public final void run() {
		final StringBuffer buff = new StringBuffer();
		final NetworkType[] types = NetworkType.getAll();

		if (types != null) {
			for (int i = 0; i < types.length; i++) {
				final NetworkType type = types[i];
				buff.append(new StringBuffer("开始测试网络连接{").append(
						type.getName()).append("}, ").toString());
				// A test that threw keeps -1 and is reported as failed.
				long delay = -1L;
				try {
					delay = type.measureLatency();
				} catch (Exception e) {
					Log.error(e);
					buff.append(new StringBuffer("异常： ").append(
							e.getMessage()).toString());
				}
				if (delay == -1L) {
					buff.append("连接不成功");
				} else {
					// Milliseconds are zero padded to three digits, so 1050 ms prints as "1.050".
					final int second = (int) (delay / 1000L);
					final int mills = (int) (delay % 1000L);
					buff.append(new StringBuffer("连接成功，用时").append(second)
							.append(".").append(String.valueOf(mills + 1000).substring(1)).append("秒").toString());
				}
				buff.append("\n");
				this.screen.showOutput(buff.toString());
			}
		} else {
			buff.append("没有设置任何网络连接。");
			this.screen.showOutput(buff.toString());
		}
		// Pushes the final text once more after the loop or the empty-list message.
		this.screen.showOutput(buff.toString());
	}
}
