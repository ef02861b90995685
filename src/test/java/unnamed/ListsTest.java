/*
 * Drives the server-backed lists in product mode, namely the catalog, hot, newest, free, search
 * and feedback pages, through key presses, taps and page turns, and checks the ids, labels, menus
 * and page names shown. Each test starts from the start page. The last three tests call
 * NetworkType and ResponseParser directly, without the UI.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static unnamed.AppHarness.*;

import java.io.ByteArrayInputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** The server's lists, paging, search, feedback and the network types. */
public class ListsTest {

	@BeforeClass
	public static void startApp() throws Exception {
		start("product");
		dismissStartupMessage();
	}

	@AfterClass
	public static void stop() throws Exception {
		stopServer();
	}

	@Before
	public void backToTheStartPage() throws Exception {
		home();
	}

	private static String[] titles() {
		return ((PagedList) page()).getItemTitles();
	}

	/**
	 * A page with no menu items yields an empty string instead of failing.
	 */
	private static String labelsOfMenu() {
		StringBuffer labels = new StringBuffer();
		MenuItemAction[] items = page().getMenuItems();
		for (int i = 0; items != null && i < items.length; i++) {
			labels.append(items[i].getLabel()).append(';');
		}
		return labels.toString();
	}

	@Test
	public void catalogueOpensCategoriesThenBooksThenTheirChapters() throws Exception {
		openFromMenu("catalog");
		assertArrayEquals(new String[] { "1", "2", "3" }, titles());
		// FIRE on category 1 lists its subcategories. DOWN then FIRE opens category 12, which
		// lists subcategory 121 and book 104, and book 104 opens its chapter list.
		press(FIRE);
		assertArrayEquals(new String[] { "11", "12" }, titles());
		press(DOWN, FIRE);
		assertEquals("catalog_12", page().getName());
		assertArrayEquals(new String[] { "121", "104" }, titles());
		press(DOWN, FIRE);
		assertEquals("section_104", page().getName());
		assertArrayEquals(new String[] { "1041" }, titles());
		assertEquals("第1话 进山", ((PagedList) page()).getSelectedItem().getLabel());
	}

	@Test
	public void hotBooksOpenTheirChapters() throws Exception {
		openFromMenu("hot");
		assertEquals("热门排行", page().getDisplayName());
		assertArrayEquals(new String[] { "101", "103", "201", "301" }, titles());
		press(FIRE);
		assertArrayEquals(new String[] { "1001", "1002", "1003" }, titles());
	}

	@Test
	public void newestPagesFifteenRowsWithNextAndPreviousRowsAndFocusWraps() throws Exception {
		openFromMenu("newest");
		PagedList list = (PagedList) page();
		assertEquals(15, list.getItemCount());
		// A first page of fifteen rows offers only the next-page move besides view-and-download.
		assertEquals("查看并下载;下一页;", labelsOfMenu());
		String first = titles()[0];
		String last = titles()[14];

		// UP from the first row wraps onto the next-page row, which holds no item. A second UP
		// reaches the last row, and two DOWN presses pass the next-page row back to the first.
		press(UP);
		assertNull("focus wrapped onto the next-page row", list.getSelectedItem());
		press(UP);
		assertEquals(last, list.getSelectedItem().getTitle());
		press(DOWN, DOWN);
		assertEquals(first, list.getSelectedItem().getTitle());

		// Two right turns reach page 3 with seven rows, 37 rows in all at fifteen per page. The
		// last page offers only the previous page.
		turn(RIGHT);
		turn(RIGHT);
		assertEquals(3, list.getPage());
		assertEquals(7, list.getItemCount());
		assertEquals("上一页;", labelsOfMenu());
		press(UP);
		assertEquals(titles()[6], list.getSelectedItem().getTitle());
		turn(LEFT);
		turn(LEFT);
		assertEquals(1, list.getPage());
		assertEquals(first, titles()[0]);

		// Leaves with focus on a lower row; on reopening, the selected row's widget must be the
		// focused component.
		press(DOWN, DOWN, DOWN, RIGHT_SOFT);
		openFromMenu("newest");
		assertSame("the highlighted row is the one the keys act on", list.getSelectedItem().getWidget(), screen().getFocusedComponent());
	}

	@Test
	public void freeListHoldsOnlyFreeChapters() throws Exception {
		openFromMenu("free");
		assertEquals("免费阅读", page().getDisplayName());
		assertEquals(15, ((PagedList) page()).getItemCount());
		// The second page of the free list holds three rows, eighteen free chapters in all.
		turn(RIGHT);
		assertEquals(3, ((PagedList) page()).getItemCount());
	}

	@Test
	public void tapsOpenARowAndPressTheSoftKeys() throws Exception {
		openFromMenu("hot");
		Bounds content = screen().getContentArea();
		// Taps at one and a half row heights below the content top, the middle of the second row
		// (book 103); for a 40-pixel row that is 60 pixels down.
		tap(20, content.getY() + PageGrid.getItemHeight(new PageGrid(page().getModulePanel(), 4)) * 3 / 2);
		assertEquals("section_103", page().getName());
		// A tap 10 pixels from the right and 8 from the bottom hits the right soft key and returns
		// to the hot list.
		tap(screen().getWidth() - 10, screen().getHeight() - 8);
		assertEquals("hot", page().getName());
	}

	@Test
	public void searchSendsTheTypedWordAndItsRowsOpenTheBook() throws Exception {
		openFromMenu("search");
		assertTrue(screen().getFocusedComponent() instanceof TextEditor);
		type("兔");
		assertEquals("兔", screen().getFocusedComponent().getText());
		// the release of the 确定 key pressed in the text box reaches the page once it is back
		AppEnv.getInstance().keyReleased(RIGHT_SOFT);
		loop();
		assertEquals("search", page().getName());
		// RIGHT then FIRE sends the search; "兔" finds three books.
		press(RIGHT, FIRE);
		Vector results = SearchScreen.getResults((SearchScreen) page());
		assertEquals(3, results.size());
		assertEquals("拳王兔子", ((Book) results.elementAt(0)).getLabel());
		assertEquals("棉花兔的日常", ((Book) results.elementAt(1)).getLabel());
		press(LEFT, DOWN, DOWN);
		assertEquals("棉花兔的日常", screen().getFocusedComponent().getText());
		TextEditor field = SearchScreen.getQueryField((SearchScreen) page());
		// Forces the field to repaint into an offscreen 240 by 320 image; the clip's left edge
		// must come back as 0 afterwards.
		Graphics g = Image.createImage(240, 320).getGraphics();
		field.getSkin().needsRepaint = true;
		field.paint(g);
		assertEquals("what is drawn after the field keeps its left edge", 0, g.getClipX());
		press(FIRE);
		assertEquals("section_301", page().getName());

		// an empty word finds all nine books, more rows than the page shows
		press(RIGHT_SOFT);
		// Focus returns to the query field before the empty word is typed. LEFT and nine DOWN
		// presses then reach the ninth and last book.
		field.requestFocus();
		type("");
		press(RIGHT, FIRE, LEFT, DOWN, DOWN, DOWN, DOWN, DOWN, DOWN, DOWN, DOWN, DOWN);
		ScrollPanel panel = page().getModulePanel();
		Component last = screen().getFocusedComponent();
		assertEquals("竹林小忍", last.getText());
		// The focused row's bottom must lie within the scroll offset plus the viewport height.
		assertTrue("the focused last row is scrolled into view",
				last.getY() + last.getHeight() <= panel.getScrollY() + panel.getViewportHeight());
		Component eighth = ((Book) SearchScreen.getResults((SearchScreen) page()).elementAt(7)).getWidget();
		// Converts the eighth row's panel position to the screen: the panel's absolute top, plus
		// the row's y, minus the scroll offset, plus half the row height.
		tap(20, panel.getAbsTop() + eighth.getY() - panel.getScrollY() + eighth.getHeight() / 2);
		assertEquals("a tap opens the row under it", "section_401", page().getName());
	}

	@Test
	public void feedbackSendsTheTypedTextAndShowsTheReply() throws Exception {
		// Typing in the search field first lets the final check confirm that the feedback text did
		// not overwrite it.
		openFromMenu("search");
		type("兔");
		home();
		openFromMenu("suggestion");
		assertEquals("点击留言", screen().getFocusedComponent().getText());
		type("很好看");
		// opened again, the editor holds the typed text, which a cancel keeps
		AppEnv.getInstance().keyPressed(FIRE);
		AppEnv.getInstance().keyReleased(FIRE);
		waitFor("the text editor", 5000, () -> displayed() instanceof javax.microedition.lcdui.TextBox);
		// Cancelling the reopened editor must keep the text typed earlier.
		command("取消");
		assertEquals("很好看", screen().getFocusedComponent().getText());
		press(LEFT_SOFT);
		assertEquals("发送", ((CommandPanel) shown()).getChildren()[0].getText());
		press(LEFT_SOFT);
		assertEquals("menus", page().getName());
		waitFor("the reply", 10000, () -> shown() instanceof MessageDialog);
		// The reply counts the three characters of "很好看".
		assertEquals("已收到您的留言（3字），谢谢！", shown().getText());
		press(LEFT_SOFT);
		openFromMenu("search");
		assertEquals("each field draws its own text", "兔", SearchScreen.getQueryField((SearchScreen) page()).lines[0]);
	}

	@Test
	public void everyNetworkTypeReachesTheServerAndTheFastestIsKept() throws Exception {
		NetworkType[] types = NetworkType.getAll();
		// There are two network types; each must measure a non-negative latency, and CM_NET must
		// come out fastest.
		assertEquals(2, types.length);
		for (int i = 0; i < types.length; i++) {
			assertTrue(types[i].getName(), types[i].measureLatency() >= 0);
		}
		assertSame(NetworkType.CM_NET, NetworkType.pickFastest());
	}

	@Test
	public void parserEndsEachPageWithItsTotalAndRefusesUnknownRecords() throws Exception {
		Vector page = new Vector();
		// The parser appends one ListEntry carrying totalSize after the records, so two records
		// give three elements.
		ResponseParser.parseInto(xml("<result><page totalSize=\"31\"><Book><id>7</id><name>书</name></Book>"
				+ "<Catalog><id>8</id><name>类</name></Catalog></page></result>"), page, new CatalogParserFactory());
		assertEquals(3, page.size());
		assertEquals("7", ((Book) page.elementAt(0)).getId());
		assertEquals("8", ((CatalogItem) page.elementAt(1)).getId());
		assertEquals(31, ((ListEntry) page.elementAt(2)).getCount());

		Vector empty = new Vector();
		// An empty page still yields that entry, with a count of 0.
		ResponseParser.parseInto(xml("<result><page totalSize=\"0\"></page></result>"), empty, new SectionMapper());
		assertEquals(1, empty.size());
		assertEquals(0, ((ListEntry) empty.elementAt(0)).getCount());

		// An unknown record tag throws, with the tag name as the message.
		try {
			ResponseParser.parseInto(xml("<result><page totalSize=\"1\"><Magazine><id>9</id></Magazine></page></result>"),
					new Vector(), new CatalogParserFactory());
			fail();
		} catch (UnknownTagException e) {
			assertEquals("Magazine", e.getMessage());
		}
	}

	private static ByteArrayInputStream xml(String body) throws Exception {
		// Prepends an XML declaration and encodes the whole text as UTF-8 bytes.
		return new ByteArrayInputStream(("<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + body).getBytes("UTF-8"));
	}
}
