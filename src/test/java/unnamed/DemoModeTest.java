/*
 * Runs the app once in demo mode and walks the catalog and hot lists, checking the row ids, the
 * selected row's label, a book's chapter count and the chapter detail that FIRE opens.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static unnamed.AppHarness.*;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Demo mode: the lists come from the app's own demo data. */
public class DemoModeTest {

	@BeforeClass
	public static void startApp() throws Exception {
		start("demo");
		dismissStartupMessage();
	}

	@AfterClass
	public static void stop() throws Exception {
		stopServer();
	}

	@Test
	public void demoListsComeFromThePanelData() throws Exception {
		openFromMenu("catalog");
		assertArrayEquals(new String[] { "101", "102", "103" }, ((PagedList) page()).getItemTitles());
		assertEquals("热血", ((PagedList) page()).getSelectedItem().getLabel());
		// The right soft key returns to the menu before the hot list is opened.
		press(RIGHT_SOFT);
		openFromMenu("hot");
		press(FIRE);
		assertEquals("section_1", page().getName());
		assertEquals(7, ((PagedList) page()).getItemCount());
		press(FIRE);
		assertEquals("海岛旅人 第1话 起航", ChapterPage.getDetail((ChapterPage) shown()).getName());
	}
}
