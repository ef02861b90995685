/*
 * Starts the app once in debug mode and drives its debug, time-record and log pages through the
 * shared AppHarness helpers, which act on one running app and its local server. Each test opens a
 * module from the menu, presses keys or taps, and then reads the text of the first child of the
 * page's module panel.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static unnamed.AppHarness.*;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Debug mode: the log, debug and time-record modules. */
public class DebugModeTest {

	@BeforeClass
	public static void startApp() throws Exception {
		start("debug");
		// dismissStartupMessage runs once here, so each test starts past the startup message.
		dismissStartupMessage();
	}

	@AfterClass
	public static void stop() throws Exception {
		stopServer();
	}

	/**
	 * Assumes the current page's module panel has a CachedTextComponent as its first child; on any
	 * other layout the cast throws ClassCastException.
	 */
	private static String text() {
		return ((CachedTextComponent) page().getModulePanel().getChildren()[0]).getText();
	}

	@Test
	public void debugModeAddsItsModulesAndTheDebugKeysReport() throws Exception {
		Module[] modules = screen().getModules();
		// Debug mode gives fourteen modules, and the three debug-only ones sit last, at indices 11
		// to 13.
		assertEquals(14, modules.length);
		assertArrayEquals(new String[] { "log", "debug", "timerecord" },
				new String[] { modules[11].getName(), modules[12].getName(), modules[13].getName() });

		openFromMenu("debug");
		assertTrue(text().startsWith("0 显示本帮助信息\n"));
		// an output longer than the page, paged down by a tap low on the bar strip, then a short one
		StringBuffer lines = new StringBuffer();
		// Thirty newline-terminated lines give more rows than the panel's height shows, so the
		// output needs paging.
		for (int i = 0; i < 30; i++) {
			lines.append(i).append('\n');
		}
		((DebugScreen) page()).showOutput(lines.toString());
		// Runs the app loop so the new output is laid out before the panel's size and scroll are
		// read.
		loop();
		ScrollPanel panel = page().getModulePanel();
		// Tap two pixels in from the panel's right edge and four up from its bottom, in absolute
		// screen coordinates, which lands low on the bar strip.
		tap(panel.getAbsLeft() + panel.getWidth() - 2, panel.getAbsTop() + panel.getHeight() - 4);
		assertTrue("the tap pages down", panel.getScrollY() > 0);
		press('8');
		// The expected text follows the platform's append-to-tail setting, so the check holds for
		// either value.
		assertEquals("RMS插入记录到：" + (Platform.getInstance().getInfo().isAppendToTail() ? "队尾" : "队头"), text());
		Image shot = Image.createImage(panel.getWidth(), panel.getHeight());
		Graphics g = shot.getGraphics();
		// Shifting by the panel's negative position makes its own coordinates start at the image
		// origin.
		g.translate(-panel.getX(), -panel.getY());
		panel.paint(g);
		int[] pixels = new int[panel.getWidth() * panel.getHeight()];
		shot.getRGB(pixels, 0, panel.getWidth(), 0, 0, panel.getWidth(), panel.getHeight());
		// Samples the first pixel of the bottom row with alpha masked off; anything but white
		// there means the short output is not drawn with blank space under it.
		assertTrue("the short output fills the page", (pixels[pixels.length - panel.getWidth()] & 0xFFFFFF) != 0xFFFFFF);
		press('5');
		waitFor("the network test", 20000, () -> text().endsWith("\n") && text().indexOf("{CM-WAP}") >= 0 && text().indexOf("{CM-NET}") >= 0);
		// the milliseconds take three digits: 5 ms is 0.005秒
		assertTrue(text(), text().matches("(?s).*\\{CM-NET\\}, 连接成功，用时\\d+\\.\\d{3}秒\n.*")
				&& text().matches("(?s).*\\{CM-WAP\\}, 连接成功，用时\\d+\\.\\d{3}秒\n.*"));
		// The record-store probe is ready once its report begins with the per-record maximum.
		press('4');
		waitFor("the record-store test", 20000, () -> text().startsWith("每单位记录最大容量：256KB\n每单位仓库最大容量："));
		press(RIGHT_SOFT);

		openFromMenu("timerecord");
		// Opening the debug page just now left a timing entry for showing its panel.
		assertTrue(text().indexOf("showPanel(Panel)_debug:") >= 0);
		// The first drawn line must be a prefix of the current text, which shows that the cached
		// lines were rebuilt for this opening.
		Object drawn = ((CachedTextComponent) page().getModulePanel().getChildren()[0]).getLines().elementAt(0);
		assertTrue("the page draws the figures of this opening: " + drawn, text().startsWith((String) drawn));
		press(RIGHT_SOFT);
	}

	@Test
	public void logPageListsTheLogAndOpensAnEntry() throws Exception {
		openFromMenu("log");
		PagedList log = (PagedList) page();
		assertEquals(15, log.getItemCount());
		String first = (String) Log.getLogs(0, 1).elementAt(0);
		press(FIRE);
		assertEquals("logtext", page().getName());
		assertEquals(first, text());
		// The first press leaves the entry page and the second leaves the log list.
		press(RIGHT_SOFT, RIGHT_SOFT);
		assertEquals("menus", page().getName());
	}
}
