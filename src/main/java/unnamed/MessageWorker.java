package unnamed;

/**
 * Polls the queue every 500 ms and shows any String message in the bottom bar. Nothing is dequeued
 * while the bar is absent.
 */
final class MessageWorker implements Executable {
	
	private RingBuffer queue;	
	private MainScreen screen;
	
	private MessageWorker(MainScreen screen, byte unused) {
		this.screen = screen;
		// The ring buffer holds 10 entries.
		queue = new RingBuffer(10);
	}

	public final void execute() throws InterruptedException {
		while (true) {
			Object _obj = null;
			
			if (MainScreen.peekBottomBar(screen) != null) {
				_obj = queue.dequeue();
				if (_obj instanceof String) {
					String _message = (String) _obj;
					MainScreen.peekBottomBar(screen).setText(_message);
				}
			}
			Thread.sleep(500);
		}		
	}
	
	MessageWorker(MainScreen screen) {
		this(screen, (byte) 0);
	}

	static RingBuffer getQueue(MessageWorker worker) {
		return worker.queue;
	}
}
