/*
 * Exercises chapter downloads against the local server in product mode, together with the pages
 * that show them, the reader, the settings and the account. The tests run in name order and rely
 * on it: test2 downloads the first chapter of book 301, test3 expects chapter 3001 already
 * finished, test4 downloads 3018 through a pause, and test5 and test6 play and then delete those
 * two. Before each test the harness returns to the start page. Packets read straight from the
 * server's HTTP endpoint serve as the reference bytes for what the download manager stored. The
 * later tests call ItemStore and the record stores directly.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static unnamed.AppHarness.*;

import java.io.ByteArrayInputStream;
import java.net.URL;
import java.util.Arrays;

import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Chapter detail, downloads, the two download lists, the reader, settings and the account. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class DownloadTest {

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

	/** The packet as the server sends it. */
	private static byte[] packet(String chapter) throws Exception {
		// Reads the whole packet from the harness server on PORT; the packet id is the chapter id
		// prefixed with "dp".
		return readAll(new URL("http://127.0.0.1:" + PORT + "/repository/downloadDataPackage?id=dp" + chapter).openStream());
	}

	private static byte[] stored(String chapter) throws Exception {
		// Loads from offset zero exactly as many bytes as the server's packet holds, under the key
		// the download manager uses, so assertArrayEquals compares the two arrays at equal length.
		String key = ManagerLocator.getDownloadManager().getPackageKey(chapter);
		return ItemStore.load(key, 0, packet(chapter).length).data;
	}

	private static boolean downloaded(String chapter) {
		return ManagerLocator.getDownloadManager().getDownloadState(chapter) == DownloadState.FINISHED;
	}

	/**
	 * Joins each label followed by a semicolon, so a two-item menu of 删除 and 全部删除 gives
	 * "删除;全部删除;".
	 */
	private static String labels(MenuItemAction[] items) {
		StringBuffer labels = new StringBuffer();
		for (int i = 0; i < items.length; i++) {
			labels.append(items[i].getLabel()).append(';');
		}
		return labels.toString();
	}

	private static void openBook301() throws Exception {
		openFromMenu("hot");
		// Three DOWN presses from the first hot row reach the fourth row, book 301.
		press(DOWN, DOWN, DOWN, FIRE);
		assertEquals("section_301", page().getName());
	}

	@Test
	public void test1ChapterRowOffersTheActionOfItsState() throws Exception {
		// Feeds events straight to a standalone row, with no download manager involved, and
		// follows its states: idle, then connecting with no menu, in progress, aborted, complete,
		// and back to idle after a state change.
		ChapterEntryItem row = new ChapterEntryItem("1003", "第3话");
		// Gives the row its widget inside a panel on the current screen; the icon check reads that
		// widget later.
		row.createComponent(new ScrollPanel(screen(), false));
		assertEquals("查看并下载", row.getMenuCommands()[0].getLabel());
		row.handle(new DownloadRequestEvent("1003"));
		assertNull(row.getMenuCommands());
		assertEquals("第3话 (连接中)", row.getLabel());
		row.handle(new ProgressEvent("1003", 100));
		assertEquals("停止", row.getMenuCommands()[0].getLabel());
		assertEquals("2", row.getWidget().getIconName());
		row.handle(new DownloadAbortEvent("1003"));
		assertEquals("续传", row.getMenuCommands()[0].getLabel());
		row.handle(new DownloadCompleteEvent("1003"));
		assertEquals("播放", row.getMenuCommands()[0].getLabel());
		// Completion drops the "(连接中)" suffix and restores the plain chapter label.
		assertEquals("第3话", row.getLabel());
		row.handle(new StateChangedEvent("1003"));
		assertEquals("查看并下载", row.getMenuCommands()[0].getLabel());
	}

	@Test
	public void test2DetailPopupPagesThroughTheChaptersThenDownloadsTheShownOne() throws Exception {
		openBook301();
		String[] chapters = ((PagedList) page()).getItemTitles();
		press(FIRE);
		ChapterPage popup = (ChapterPage) shown();
		assertEquals(chapters[0], ChapterPage.getDetail(popup).getId());
		assertEquals("棉花兔的日常 第1话 起床难", ChapterPage.getDetail(popup).getName());
		assertEquals("下载", screen().getLeftSoftKey().getText());
		// RIGHT moves the popup to the next chapter. LEFT returns it to the first, and the left
		// soft key downloads the chapter on show and closes the popup.
		press(RIGHT);
		assertEquals(chapters[1], ChapterPage.getDetail(popup).getId());
		press(LEFT, LEFT_SOFT);
		assertEquals(screen(), shown());
		waitFor("the download", 10000, () -> downloaded(chapters[0]));
		assertArrayEquals(packet(chapters[0]), stored(chapters[0]));
		waitFor("the row's state", 5000, () -> "播放".equals(((PagedList) page()).getSelectedItem().getMenuCommands()[0].getLabel()));
		// The bottom-bar message arrives asynchronously, so the test waits for its prefix before
		// comparing the full text.
		waitFor("the message", 5000, () -> MainScreen.peekBottomBar(screen()).getText().startsWith("下载 "));
		assertEquals("下载 棉花兔的日常 第1话 起床难 完毕", MainScreen.peekBottomBar(screen()).getText());
	}

	@Test
	public void test3EachRefusalHasItsOwnMessage() throws Exception {
		try {
			// Chapter 3001 finished in test2, so the manager refuses it. An unknown id is refused
			// with a different exception.
			ManagerLocator.getDownloadManager().download("3001");
			fail();
		} catch (DownloadCompleteException e) {
		}
		try {
			ManagerLocator.getDownloadManager().download("9999");
			fail();
		} catch (ChapterNotFoundException e) {
		}
		// Through the command path the same refusal is not thrown; it posts a message on the
		// bottom bar.
		new ChapterDownloadCommand(new ChapterPage(new String[] { "3001" }, 0)).execute();
		waitFor("the message", 7000, () -> MainScreen.peekBottomBar(screen()).getText().startsWith("该章节已下载完成"));
	}

	@Test
	public void test4PausedDownloadIsListedWithItsProgressAndResumesToTheSamePacket() throws Exception {
		// The one-element array lets the anonymous handler keep a flag, so only the first
		// ProgressEvent from source 3018 pauses the download.
		final boolean[] paused = new boolean[1];
		EventBus.getInstance().subscribeSource(new EventHandler() {
			public void handle(Event event) {
				if (event instanceof ProgressEvent && !paused[0]) {
					paused[0] = true;
					ManagerLocator.getDownloadManager().pauseDownload("3018");
				}
			}
		}, new EventSource("3018"));
		ManagerLocator.getDownloadManager().download("3018");
		// The pause counts only once the state is STOPPED and the stored item records 8192
		// downloaded bytes.
		waitFor("the pause", 10000, () -> ManagerLocator.getDownloadManager().getDownloadState("3018") == DownloadState.STOPPED
				&& ((DownloadingItem) ItemStore.find(new DownloadingItem(), "3018")).getDownloadedBytes() == 8192);
		try {
			// A stopped chapter still has its entry, so a fresh download call is refused.
			ManagerLocator.getDownloadManager().download("3018");
			fail();
		} catch (AlreadyDownloadingException e) {
		}

		int size = packet("3018").length;
		openFromMenu("downloading");
		// The percentage is integer arithmetic that truncates: for a 40000-byte packet, 819200 /
		// 40000 gives 20.
		assertEquals("棉花兔的日常 第18话 大结局 (" + 8192 * 100 / size + "%)", ((PagedList) page()).getSelectedItem().getLabel());
		assertEquals("续传;删除;全部删除;", labels(page().getMenuItems()));
		// FIRE resumes the paused row. The finished store must still equal the server's packet, so
		// the resumed bytes follow the saved 8192.
		press(FIRE);
		waitFor("the download", 10000, () -> downloaded("3018"));
		assertArrayEquals(packet("3018"), stored("3018"));
		// A finished download leaves the downloading list.
		waitFor("the list to empty", 5000, () -> ((PagedList) page()).getItemCount() == 0);
	}

	@Test
	public void test5MyComicsPlaysAChapterPageByPage() throws Exception {
		openFromMenu("downloaded");
		assertEquals(Arrays.asList("3001", "3018"), Arrays.asList(((PagedList) page()).getItemTitles()));
		press(DOWN);
		// the reader hides the canvas, which stops the render loop until it shows again
		AppEnv.getInstance().keyPressed(FIRE);
		AppEnv.getInstance().keyReleased(FIRE);
		waitFor("the reader", 5000, () -> displayed() instanceof PageViewer);
		PageViewer viewer = (PageViewer) displayed();
		// Reflection reads the viewer's private page counter, which starts at 1 on the first page.
		java.lang.reflect.Field current = PageViewer.class.getDeclaredField("currentPage");
		current.setAccessible(true);
		assertEquals(1, current.getInt(viewer));
		// Keys go to the viewer directly, because the hidden canvas no longer runs the loop that
		// press relies on.
		viewer.keyReleased(RIGHT);
		assertEquals(2, current.getInt(viewer));
		// the wide second page scrolls on its own; turning away and back stops that scroll
		java.lang.reflect.Field offset = PageViewer.class.getDeclaredField("scrollOffset");
		offset.setAccessible(true);
		viewer.keyReleased(RIGHT);
		viewer.keyReleased('6');
		viewer.keyReleased('4');
		// The sleep gives any automatic scroll time to move the offset, so a zero offset shows
		// that the scroll was stopped.
		Thread.sleep(600);
		assertEquals(2, current.getInt(viewer));
		assertEquals(0, offset.getInt(viewer));
		viewer.keyReleased('4');
		assertEquals(1, current.getInt(viewer));
		viewer.keyReleased(RIGHT_SOFT);
		waitFor("the list again", 5000, () -> displayed() == AppEnv.getInstance());
		loop();

		// Reads the stored 3018 packet directly. The short at offset 12 of the 14-byte header must
		// be 12, and the 12 bytes that follow hold an int at 2 (the frame's relative offset) and
		// an int at 8 (its length).
		DataPacket packet = new DataPacket(ManagerLocator.getDownloadManager().getPackageKey("3018"));
		packet.loadRange(0, 14);
		assertEquals(12, DataPacket.readShort(packet.data, 12));
		packet.loadRange(14, 12);
		int first = DataPacket.readInt(packet.data, 2);
		// The frame starts past the header and six 12-byte entries, at 14 + 72 = 86 bytes plus the
		// relative offset.
		packet.loadRange(14 + 6 * 12 + first, DataPacket.readInt(packet.data, 8));
		packet.parse();
		assertEquals("the second page is the wide one", 300, ((Image) packet.frames.elementAt(0)).getWidth());
	}

	@Test
	public void test6DeleteAndDeleteAllAskFirstAndRemoveThePackets() throws Exception {
		openFromMenu("downloaded");
		press(LEFT_SOFT);
		// The left soft key opens the command panel, and its first command is play.
		assertEquals("播放", ((CommandPanel) shown()).getChildren()[0].getText());
		// DOWN selects delete for the focused chapter 3001. The confirmation names it, and the
		// left soft key dismisses that.
		press(DOWN, LEFT_SOFT);
		assertEquals("棉花兔的日常 第1话 起床难 已删除!", shown().getText());
		press(LEFT_SOFT);
		assertEquals(Arrays.asList("3018"), Arrays.asList(((PagedList) page()).getItemTitles()));
		// Only the deleted chapter's record store is gone; the store of the remaining chapter is
		// kept.
		assertTrue(Arrays.asList(RecordStore.listRecordStores()).contains("ld_2_1"));
		assertTrue(!Arrays.asList(RecordStore.listRecordStores()).contains("ld_1_1"));

		press(LEFT_SOFT);
		assertEquals("全部删除", ((CommandPanel) shown()).getChildren()[2].getText());
		// Two DOWN presses reach the third command, delete all, which asks before acting; the next
		// left soft key confirms.
		press(DOWN, DOWN, LEFT_SOFT);
		assertEquals("是否要全部删除?", shown().getText());
		press(LEFT_SOFT);
		waitFor("the empty list", 5000, () -> ((PagedList) page()).getItemCount() == 0);
		assertEquals(DownloadState.NOT_DOWNLOADED, ManagerLocator.getDownloadManager().getDownloadState("3018"));

		// the removed rows leave no focus behind: back on the start page, select opens the focused icon's module
		press(RIGHT_SOFT);
		// After returning, the focused component must be one of the start page's icons and not a
		// removed row.
		assertTrue(Arrays.asList(page().getModulePanel().getChildren()).contains(screen().getFocusedComponent()));
		press(FIRE);
		assertEquals(screen(), shown());
		assertTrue(!"menus".equals(page().getName()));
	}

	@Test
	public void test7SettingsSurviveAReload() throws Exception {
		UserConfig settings = BaseApp.getInstance().getUserConfig();
		String user = settings.getUserName();
		// The stored user name is 32 characters long.
		assertEquals(32, user.length());
		settings.setNetworkType(2);
		settings.save();
		// A fresh UserConfig reads back what save() wrote.
		UserConfig reloaded = new UserConfig();
		assertEquals(user, reloaded.getUserName());
		assertEquals(2, reloaded.getNetworkType());
		// Resets the network type to 1, so the stored setting is back to 1 after the test.
		settings.setNetworkType(1);
		settings.save();
	}

	@Test
	public void test8AccountPageShowsTheStoredAccount() throws Exception {
		// The module is named "accout".
		openFromMenu("accout");
		Component[] labels = page().getModulePanel().getChildren();
		assertEquals("用户名：", labels[0].getText());
		assertEquals("demo_user", labels[1].getText());
		assertEquals("普通用户", labels[5].getText());
		// An Account record is stored at index 0.
		assertNotNull(ItemStore.load(new Account(), 0));
	}

	@Test
	public void test9ChunksAndBlocksHoldTheBytesAcrossAPauseOnAChunkBoundary() throws Exception {
		// 200 KB plus 77 bytes of seeded random data span two full 80 KB chunks and part of a
		// third.
		byte[] data = new byte[200 * 1024 + 77];
		new java.util.Random(7).nextBytes(data);
		final int chunk = 80 * 1024;
		final CancelToken token = new CancelToken();
		ItemStore.downloadFile("big", new ByteArrayInputStream(data), new DownloadListener() {
			public void onStart() {
			}

			public void onProgress(long saved) {
				// Cancels only when exactly one chunk, 81920 bytes, has been saved, so the pause
				// falls on the chunk boundary.
				if (saved == chunk) {
					token.cancel();
				}
			}

			public void onComplete(long total) {
			}

			public void onPause(long saved) {
			}

			public void onError(Exception e, long saved) {
			}
		}, token);
		// The second call gets only the rest of the stream, from byte 81920, and no cancel token;
		// the store must continue after the saved chunk.
		ItemStore.downloadFile("big", new ByteArrayInputStream(data, chunk, data.length - chunk), new NullTransferListener(), null);
		assertArrayEquals(data, ItemStore.load("big", 0, data.length).data);
		// Reads 8200 bytes from 81917, three bytes before the boundary, that is bytes 81917 to
		// 90116; copyOfRange's end, chunk + 8197 = 90117, is exclusive.
		byte[] across = ItemStore.load("big", chunk - 3, 8200).data;
		assertArrayEquals(Arrays.copyOfRange(data, chunk - 3, chunk + 8197), across);
	}

	@Test
	public void testADeletingAPacketKeepsThePacketsWhoseNumberStartsTheSame() throws Exception {
		// Saves an item with sequence 1 and creates the stores ld_1_1 and ld_10_1. Deleting the
		// item must remove only ld_1_1, although ld_10_1 starts with the same characters.
		TransferInfo one = new TransferInfo();
		one.setId("one");
		one.setSequence(1);
		one.setBlockSizeKb(8);
		one.setBlocksPerChunk(10);
		ItemStore.save(one);
		RecordStore.openRecordStore("ld_1_1", true).closeRecordStore();
		RecordStore.openRecordStore("ld_10_1", true).closeRecordStore();
		ItemStore.delete("one");
		assertTrue(!Arrays.asList(RecordStore.listRecordStores()).contains("ld_1_1"));
		assertTrue(Arrays.asList(RecordStore.listRecordStores()).contains("ld_10_1"));
	}

	@Test
	public void testBStartDropsOnlyTheRepeatedRowsOfAStoredList() throws Exception {
		RecordDao rows = new RecordDao(new RecordStoreManager(), new StringRecordStore(new RecordStoreManager()));
		// Three repeated "x" rows and one "y" row; addAll on the cached store must leave two rows,
		// x and y.
		String[] ids = { "x", "x", "x", "y" };
		for (int i = 0; i < ids.length; i++) {
			DownloadedItem row = new DownloadedItem();
			row.setId(ids[i]);
			rows.insert(row);
		}
		new CachedItemStore(rows).addAll(new RecordEntity[] { new DownloadedItem() });
		assertEquals(2, rows.count(new DownloadedItem()));
		assertNotNull(rows.findById(new DownloadedItem(), "y"));
		// empty the downloaded list again
		rows.deleteAll(new DownloadedItem());
	}
}
