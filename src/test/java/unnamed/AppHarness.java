package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import org.microemu.DisplayComponent;
import org.microemu.EmulatorContext;
import org.microemu.MIDletBridge;
import org.microemu.MIDletContext;
import org.microemu.app.Common;
import org.microemu.app.ui.noui.NoUiDisplayComponent;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.DeviceDisplay;
import org.microemu.device.FontManager;
import org.microemu.device.InputMethod;
import org.microemu.device.impl.DeviceImpl;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEFontManager;
import org.microemu.device.j2se.J2SEInputMethod;
import org.microemu.util.JadProperties;

import com.ralvafen.main.manager.MainMIDlet;

/**
 * Runs the MIDlet as MicroEmulator's Headless mode does, without a window, against the
 * stand-in server that it starts on 127.0.0.1. Each test class runs in its own JVM.
 */
final class AppHarness {
	static final int PORT = 18765;
	/**
	 * Negative codes as the device reports these keys; digit keys are sent as their characters, as
	 * press('8') does.
	 */
	static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7;

	static MIDlet midlet;
	private static Process server;
	private static Common emulator;

	/** Starts the stand-in server, the emulator and the MIDlet; returns once the start page shows. */
	static void start(String appType) throws Exception {
		startServer();
		startMidlet(appType);
	}

	static void startServer() throws Exception {
		// The server process is started once per JVM; later calls only wait for its port.
		if (server == null) {
			String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
			server = new ProcessBuilder(java, "stubs/StubServer.java", String.valueOf(PORT))
					.redirectErrorStream(true).redirectOutput(new File("target/stub-server.log")).start();
		}
		// Polls until the port accepts a connection; 30 s leaves time for the java launcher to
		// compile the source file first.
		waitFor("the stand-in server", 30000, () -> {
			try (Socket s = new Socket("127.0.0.1", PORT)) {
				return true;
			} catch (Exception e) {
				return false;
			}
		});
	}

	static void stopServer() throws Exception {
		if (server != null) {
			server.destroy();
			server.waitFor();
			server = null;
		}
	}

	static void startMidlet(String appType) throws Exception {
		// Clears what earlier runs left in the emulator's folder under the home directory, so the
		// record stores start empty.
		delete(new File(System.getProperty("user.home"), ".microemulator"));
		EmulatorContext context = new EmulatorContext() {
			private final DisplayComponent display = new NoUiDisplayComponent();
			private final InputMethod input = new J2SEInputMethod();
			private final DeviceDisplay deviceDisplay = new J2SEDeviceDisplay(this);
			private final FontManager fonts = new J2SEFontManager();

			public DisplayComponent getDisplayComponent() {
				return display;
			}

			public InputMethod getDeviceInputMethod() {
				return input;
			}

			public DeviceDisplay getDeviceDisplay() {
				return deviceDisplay;
			}

			public FontManager getDeviceFontManager() {
				return fonts;
			}

			public InputStream getResourceAsStream(String name) {
				return AppHarness.class.getResourceAsStream(name);
			}

			public boolean platformRequest(String url) {
				return false;
			}
		};
		// The instance initializer runs in the constructor, so the edited JAD is in place before
		// initParams reads it.
		emulator = new Common(context) {
			{
				// the repo's JAD, pointed at the test port and given the app type to try
				String jad = new String(readAll(new FileInputStream("comic.jad")), "UTF-8")
						.replaceAll("8765", String.valueOf(PORT))
						.replaceAll("Application-Type: \\w+", "Application-Type: " + appType);
				// Every "8765" in the JAD has become the test port, and the one-word
				// Application-Type value is now appType, e.g. "debug".
				JadProperties properties = new JadProperties();
				properties.read(new java.io.ByteArrayInputStream(jad.getBytes("UTF-8")));
				this.jad = properties;
			}

			// Overridden so that the MIDlet's exit only releases the destroyed latch.
			public void notifyDestroyed(MIDletContext ctx) {
				destroyed.countDown();
			}
		};
		emulator.initParams(new ArrayList<String>(Arrays.asList("--rms", "file")),
				new DeviceEntry("Default device", null, DeviceImpl.DEFAULT_LOCATION, true, false), J2SEDevice.class);
		MIDletBridge.getRecordStoreManager().init(emulator);
		// The MIDlet is constructed while a context is bound to this thread; the binding is
		// dropped once setCurrentMIDlet has registered it.
		MIDletBridge.setThreadMIDletContext(new MIDletContext());
		midlet = new MainMIDlet();
		MIDletBridge.setCurrentMIDlet(midlet);
		MIDletBridge.setThreadMIDletContext(null);
		MIDletBridge.getMIDletAccess(midlet).startApp();
		// Waits until the start page reports load state 6, the same state turn() waits for.
		waitFor("the start page", 10000, () -> AppEnv.getInstance() != null && AppEnv.getInstance().isShown()
				&& screen().getCurrentPage() != null && screen().getCurrentPage().getLoadState() == 6);
		// Startup queues UI tasks; they must all run before the first key.
		loop();
	}

	/**
	 * Depth first, since a folder must be empty before it can be deleted; listFiles gives null for
	 * a plain file or a missing path.
	 */
	private static void delete(File file) {
		File[] children = file.listFiles();
		for (int i = 0; children != null && i < children.length; i++) {
			delete(children[i]);
		}
		file.delete();
	}

	/**
	 * One count, since each JVM starts one MIDlet.
	 */
	static final CountDownLatch destroyed = new CountDownLatch(1);

	static byte[] readAll(InputStream in) throws Exception {
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		// Reads one byte at a time until -1, then closes the stream.
		for (int b = in.read(); b != -1; b = in.read()) {
			out.write(b);
		}
		in.close();
		return out.toByteArray();
	}

	static MainScreen screen() {
		return MainScreen.getCurrent();
	}

	static Module page() {
		return screen().getCurrentPage();
	}

	/** The screen the canvas shows: the main screen, or a popup over it. */
	static RootScreen shown() {
		return AppEnv.getInstance().getCurrentScreen();
	}

	/** Waits until the render loop has run every UI task, including those the tasks queue. */
	static void loop() throws Exception {
		// An array, so the anonymous task can write the flag.
		final boolean[] idle = new boolean[1];
		// A task can queue further tasks, so posting repeats until the queue is empty at the
		// moment a posted task runs.
		while (!idle[0]) {
			final CountDownLatch done = new CountDownLatch(1);
			AppLauncher.runTask(new BackgroundTask() {
				public void run() {
					idle[0] = AppEnv.getInstance().tasks.size() == 0;
					done.countDown();
				}
			});
			// A render loop that does not run within 20 s fails the test instead of hanging it.
			if (!done.await(20, TimeUnit.SECONDS)) {
				throw new AssertionError("the render loop did not run");
			}
		}
	}

	/** A key press and release, as the device delivers them. */
	static void press(int... keys) throws Exception {
		for (int key : keys) {
			// Each key ends with loop(), so the next key sees the result of the one before.
			AppEnv.getInstance().keyPressed(key);
			AppEnv.getInstance().keyReleased(key);
			loop();
		}
	}

	/** A tap, as the device delivers it. */
	static void tap(int x, int y) throws Exception {
		AppEnv.getInstance().pointerPressed(x, y);
		AppEnv.getInstance().pointerReleased(x, y);
		loop();
	}

	static void waitFor(String what, long millis, BooleanSupplier condition) throws Exception {
		long end = System.currentTimeMillis() + millis;
		// The condition is checked before the clock, so one that already holds returns at once;
		// otherwise it polls every 50 ms.
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for " + what);
			}
			Thread.sleep(50);
		}
	}

	/** Back to the start page: closes any popup, then goes back page by page. */
	static void home() throws Exception {
		// Popups go first, because the page history can only be walked once the main screen is
		// shown.
		while (shown() != screen()) {
			press(RIGHT_SOFT);
		}
		while (!"menus".equals(page().getName())) {
			press(RIGHT_SOFT);
		}
	}

	/** Waits for the startup message box and closes it with its 确定. */
	static String dismissStartupMessage() throws Exception {
		waitFor("the startup message", 10000, () -> shown() instanceof MessageBox);
		loop();
		// The label is read before the press closes the box.
		String right = screen().getRightSoftKey().getText();
		press(RIGHT_SOFT);
		waitFor("the message box to close", 5000, () -> shown() == screen());
		return right;
	}

	/** The native screen the display shows. */
	static Displayable displayed() {
		return Display.getDisplay(midlet).getCurrent();
	}

	/** Chooses the command with this label on the native screen shown, as the emulator does. */
	static void command(String label) throws Exception {
		Displayable shown = displayed();
		// getCommands is not public on the emulator's Displayable, hence the reflection; every
		// command carrying the label is chosen.
		java.lang.reflect.Method commands = Displayable.class.getDeclaredMethod("getCommands");
		commands.setAccessible(true);
		for (Object c : (java.util.Vector) commands.invoke(shown)) {
			if (((Command) c).getLabel().equals(label)) {
				MIDletBridge.getMIDletAccess(midlet).getDisplayAccess().commandAction((Command) c, shown);
			}
		}
		waitFor("the canvas", 5000, () -> displayed() == AppEnv.getInstance());
		loop();
	}

	/** Types into the focused text field: confirm opens the native editor, 确定 keeps the text. */
	static void type(String text) throws Exception {
		// the native editor hides the canvas, which stops the render loop until it shows again
		AppEnv.getInstance().keyPressed(FIRE);
		AppEnv.getInstance().keyReleased(FIRE);
		waitFor("the text editor", 5000, () -> displayed() instanceof javax.microedition.lcdui.TextBox);
		// Any other title means a different editor opened, so the test stops here.
		if (!"编辑文本".equals(displayed().getTitle())) {
			throw new AssertionError(displayed().getTitle());
		}
		((javax.microedition.lcdui.TextBox) displayed()).setString(text);
		command("确定");
	}

	/** Turns the page of a list: its rows are rebuilt in the background. */
	static void turn(int key) throws Exception {
		final PagedList list = (PagedList) page();
		press(key);
		waitFor("the page's rows", 10000, () -> list.getLoadState() == 6);
		synchronized (screen()) {
			// the page switch that rebuilt it has returned
		}
		loop();
	}

	/** Opens a module from the start page by choosing its icon. */
	static void openFromMenu(String name) throws Exception {
		// Every child of the start page's panel is taken to be a SoftKey; the icon gets focus
		// before FIRE so that FIRE opens it.
		Component[] icons = ModuleRegistry.getInstance().resolve(MenuTypes.menusType).getModulePanel().getChildren();
		for (int i = 0; i < icons.length; i++) {
			if (name.equals(((SoftKey) icons[i]).getIconName())) {
				icons[i].requestFocus();
				press(FIRE);
				return;
			}
		}
		throw new AssertionError("no icon for " + name);
	}
}
