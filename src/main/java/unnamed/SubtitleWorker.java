/*
 * Background loop that puts queued subtitles on the screen's bottom bar, one per pass. Any
 * dequeued value that is not a String restores the app's default title and marks the bar inactive.
 */
package unnamed;

final class SubtitleWorker implements Executable {

	private RingBuffer queue;
	private boolean active;
	private MainScreen screen;
	
	SubtitleWorker(MainScreen screen) {
		this.screen = screen;
		queue = new RingBuffer(10);
		active = false;
	}
	
	public final void execute() throws InterruptedException {
		while (true) {
			if (MainScreen.peekBottomBar(screen) != null) {
				Object obj = queue.dequeue();
				if (obj instanceof String) {
					String msg = (String) obj;
					MainScreen.peekBottomBar(screen).setText(msg);
					active = true;
				}
				else {
					MainScreen.peekBottomBar(screen).setText(BaseApp.getInstance().getDefaultTitle());
					active = false;
				}
			}
			// While a message is showing, the loop waits 2 s when more are queued and 5 s when
			// none are. While the bar is idle, it checks again every second.
			if (active) {
				if (queue.size() > 0)
					Thread.sleep(2000);
				else
					Thread.sleep(5000);
			}
			else
				Thread.sleep(1000);
		}		
	}

	static RingBuffer getQueue(SubtitleWorker worker) {
		return worker.queue;
	}
}
