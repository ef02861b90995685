/*
 * Drives the running app with simulated key presses and checks what each page shows. Tests run in
 * name order, so each starts from the state the previous one left, mostly the start page "menus".
 * test1 must run first because it dismisses the startup message, and test9 must run last because
 * it ends the midlet. The server is started with the app before the first test and stopped after
 * the last; test7 stops it and restarts it itself.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static unnamed.AppHarness.*;

import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Font;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Start, the start page, the shell around the pages, the help and system pages, and exit. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ShellTest {

	@BeforeClass
	public static void startApp() throws Exception {
		// test5 expects the system page to report product mode, which matches this start argument.
		start("product");
	}

	@AfterClass
	public static void stop() throws Exception {
		stopServer();
	}

	@Test
	public void test1StartShowsTheStartupMessageThenTheMenuOfModules() throws Exception {
		// Until this dialog is closed, no key reaches the start page, so every later test depends
		// on this step.
		assertEquals("确定", dismissStartupMessage());
		assertEquals("menus", page().getName());
		assertEquals(11, page().getModulePanel().getChildCount());
		assertEquals("catalog", ((SoftKey) page().getModulePanel().getChildren()[0]).getIconName());
		assertEquals("选项", screen().getLeftSoftKey().getText());
		assertEquals("退出", screen().getRightSoftKey().getText());
	}

	@Test
	public void test2OptionsListShowsTheExtensionsTheirFiltersAllowAndRunsTheChosenOne() throws Exception {
		openFromMenu("help");
		press(LEFT_SOFT);
		// Two right soft presses follow: the first closes the one-entry list, the second goes back
		// from help to the start page.
		assertEquals("the help page hides the help entry", 1, ((CommandPanel) shown()).getChildCount());
		press(RIGHT_SOFT, RIGHT_SOFT);
		assertEquals("menus", page().getName());

		press(LEFT_SOFT);
		// The start page lists two entries; DOWN then LEFT_SOFT runs the second, which opens the
		// "suggestion" page.
		assertEquals(2, ((CommandPanel) shown()).getChildCount());
		assertEquals("选择", screen().getLeftSoftKey().getText());
		assertEquals("取消", screen().getRightSoftKey().getText());
		press(DOWN, LEFT_SOFT);
		assertSame(screen(), shown());
		assertEquals("suggestion", page().getName());
		press(RIGHT_SOFT);
		assertEquals("menus", page().getName());

		// 选项 takes the focus from the keys; its menu closed, a key still finds an icon
		page().getModulePanel().getChildren()[0].requestFocus();
		// Starting from the first icon, DOWN moves the focus until the left soft key holds it.
		// FIRE then opens the options list, RIGHT_SOFT cancels it, and the final DOWN must land on
		// an icon again.
		while (!screen().getLeftSoftKey().hasFocus()) {
			press(DOWN);
		}
		press(FIRE, RIGHT_SOFT, DOWN);
		Component icon = screen().getFocusedComponent();
		assertTrue("a start page icon has focus", icon != null && icon.getParent() == page().getModulePanel());
		press(FIRE);
		assertEquals(((SoftKey) icon).getIconName(), page().getName());
		home();
	}

	@Test
	public void test3BackGoesToTheParentPageThenToTheStartPage() throws Exception {
		openFromMenu("catalog");
		assertEquals("漫画书屋", page().getDisplayName());
		press(FIRE);
		assertEquals("catalog_1", page().getName());
		assertEquals("catalog", page().getParent().getName());
		assertEquals("返回", screen().getRightSoftKey().getText());
		press(RIGHT_SOFT);
		assertEquals("catalog", page().getName());
		press(RIGHT_SOFT);
		assertEquals("menus", page().getName());
	}

	@Test
	public void test4HelpPageScrollsThroughTheHelpText() throws Exception {
		openFromMenu("help");
		ScrollPanel panel = page().getModulePanel();
		assertTrue(panel.canScrollVertically());
		press(DOWN);
		assertTrue(panel.getScrollY() > 0);
		press(UP);
		assertEquals(0, panel.getScrollY());
		press(RIGHT_SOFT);
	}

	/**
	 * The timeout makes an endless wrapping loop at zero width fail the test instead of hanging
	 * the run.
	 */
	@Test(timeout = 10000)
	public void test4TextNarrowerThanOneCharacterStillWrapsOneCharacterALine() throws Exception {
		Font font = Font.getDefaultFont();
		// At width 0, each character still takes a line of its own, so "abc" gives three lines.
		assertEquals(3, TextUtils.splitLines(font, "abc", 0).size());
		assertArrayEquals(new String[] { "a", "b", "c" }, TextUtils.wrapText("abc", 0, font, 0));
	}

	@Test
	public void test5SystemPageShowsAndClearsTheTrafficAndStoresTheModeOfKeys123() throws Exception {
		openFromMenu("system");
		SystemMenu system = (SystemMenu) page();
		assertTrue(TrafficCounter.getTrafficBytes() > 0);
		assertTrue(SystemMenu.getView(system).getText().startsWith("网络流量累计：\n"));
		press(LEFT_SOFT);
		assertEquals("累计清零", ((CommandPanel) shown()).getChildren()[0].getText());
		press(LEFT_SOFT);
		assertEquals(0, TrafficCounter.getTrafficBytes());
		assertTrue(SystemMenu.getView(system).getText().startsWith("网络流量累计：\n0  KB"));

		// Key '2' stores debug mode, and AppType.load reads it back at once. Key '0' shows that
		// the running mode is still product. Key '1' stores product mode again, so the next start
		// is not left in debug mode.
		press('2');
		assertSame(AppType.DEBUG, AppType.load());
		assertEquals("切换到：调试模式, 请重启!", shown().getText());
		press(LEFT_SOFT, '0');
		assertEquals("the running mode stays until restart", "当前为： 产品模式", shown().getText());
		press(LEFT_SOFT, '1');
		assertSame(AppType.PRODUCT, AppType.load());
		press(LEFT_SOFT, RIGHT_SOFT);
		assertEquals("menus", page().getName());
	}

	@Test
	public void test6ModulesResolveOncePerKey() throws Exception {
		ModuleRegistry registry = ModuleRegistry.getInstance();
		Module twelve = registry.resolve(PageTypes.catalogType("12"));
		assertEquals("catalog_12", twelve.getName());
		// Resolving the same key again returns the same instance, while a different key yields a
		// different module.
		assertSame(twelve, registry.resolve(PageTypes.catalogType("12")));
		assertNotSame(twelve, registry.resolve(PageTypes.catalogType("11")));
	}

	@Test
	public void test6NamedBlobsKeepTheLastWrite() throws Exception {
		TrafficCounter.write("message", "旧".getBytes("UTF-8"));
		TrafficCounter.write("message", "新".getBytes("UTF-8"));
		assertEquals("新", new String(TrafficCounter.read("message"), "UTF-8"));
	}

	@Test
	public void test7ErrorDialogWhenTheServerIsDown() throws Exception {
		// With the server down, the request behind "hot" fails. waitFor polls for up to 30 s until
		// the error dialog appears.
		stopServer();
		openFromMenu("hot");
		waitFor("the error dialog", 30000, () -> shown() instanceof MessageDialog);
		assertEquals("无法连接网络，可能是信号不好，请稍候再重试！", shown().getText());
		press(LEFT_SOFT, RIGHT_SOFT);
		assertEquals("menus", page().getName());
		// Restarting the server leaves one running for the class teardown and for later tests.
		startServer();
	}

	@Test
	public void test9ExitAsksFirstThenEndsTheMidlet() throws Exception {
		press(RIGHT_SOFT);
		assertEquals("是否要退出?", shown().getText());
		assertEquals("是", screen().getLeftSoftKey().getText());
		// The first right soft press declines the exit and returns to the screen; the next press
		// asks again, and LEFT_SOFT confirms.
		press(RIGHT_SOFT);
		assertSame(screen(), shown());
		press(RIGHT_SOFT);
		// the loop stops on exit, so the key is not followed by a wait for it
		AppEnv.getInstance().keyPressed(LEFT_SOFT);
		AppEnv.getInstance().keyReleased(LEFT_SOFT);
		// The destroyed latch waits up to 10 s for the midlet to end; after that, the key loop
		// must be idle.
		assertTrue(destroyed.await(10, TimeUnit.SECONDS));
		assertTrue(AppEnv.getInstance().isLoopIdle());
	}
}
