/*
 * Background loop that shows queued messages on the screen's bottom bar. It takes at most one item
 * every 500 ms, and only while a bottom bar exists. Non-String items are dropped. The queue holds
 * ten entries.
 */
package unnamed;

final class MessageWorker implements Executable {
	
	private RingBuffer queue;	
	private MainScreen screen;
	
	MessageWorker(MainScreen screen) {
		this.screen = screen;
		queue = new RingBuffer(10);
	}

	public final void execute() throws InterruptedException {
		while (true) {
			if (MainScreen.peekBottomBar(screen) != null) {
				Object obj = queue.dequeue();
				if (obj instanceof String) {
					MainScreen.peekBottomBar(screen).setText((String) obj);
				}
			}
			Thread.sleep(500);
		}		
	}

	/**
	 * Static accessor that gives package code the queue which execute drains.
	 */
	static RingBuffer getQueue(MessageWorker worker) {
		return worker.queue;
	}
}
