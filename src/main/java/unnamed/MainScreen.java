/*
 * The application's main frame: a title bar, a bottom bar holding left and right soft keys, and a
 * content area between them where page modules are attached. initLayout must run first. It sizes
 * the screen, creates both bars and lays them out, registers the key and pointer listeners, starts
 * the subtitle worker and shows the start page from the page registry. switchPage exits the old
 * page, sets the title, rebuilds the soft keys from the new page's commands and enters the page.
 * showPopup overlays a ContainerScreen and rebinds the soft keys to its commands until closePopup
 * restores the page's menu, and handleError turns exceptions into message dialogs.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.rms.RecordStoreFullException;

/**
 * 主UI框架。
 * <p/>
 * 负责布局标题栏、内容区域和底部工具条。<br/>
 */
public final class MainScreen extends RootScreen {

    public final SoftKey getLeftSoftKey() {
        return leftSoftKey;
    }

    public final SoftKey getRightSoftKey() {
        return rightSoftKey;
    }

    /**
     * Created by initLayout; layoutContent and switchPage use it, so initLayout must have run
     * before either is called.
     */
    private ThemedLabel titleBar = null;

    ///////////////////////

    private ThemedLabel bottomBar = null;

    /**
     * Child of bottomBar; refreshMenu, setLeftSoftKey and showPopup each replace it after
     * clearMenuKeys removes the old key.
     */
    private SoftKey leftSoftKey = null;

    private SoftKey rightSoftKey = null;

    /**
     * Built by refreshMenu only when the page has two or more commands; cleared together with the
     * left key.
     */
    private OptionsMenu optionsMenu = null;

    /////////////////

    private String title = "";
    /**
     * The page being shown; refreshMenu and collectCommands read it, so switchPage must have run
     * before them.
     */
    private Module currentPage;

    /**
     * The popup shown by showPopup, or null; closePopup reactivates the screen under it and clears
     * this field.
     */
    private ContainerScreen dialog;

    /**
     * Static pages; layoutContent attaches those whose load state is at least 6 to the content
     * area.
     */
    private Module[] modules = new Module[0];

    /**
     * 获取当前的主界面
     *
     * @return 主界面
     */
    public static MainScreen getCurrent() {
        return BaseApp.getInstance().getMainScreen();
    }


    /**
     * @param title   默认标题
     * @param modules 子页面列表
     */
    public MainScreen(final String title, final Module[] modules) {
        super();
        // These objects are not kept, and their constructors do nothing.
        new MenuOpenCommand(this);
        new MenuCloseCommand(this);
        this.title = title;
        this.modules = modules;

        // Both the screen flags and the exclusive flags are set, so RootScreenForwarder sends key
        // and pointer events to this screen and not to the focused component.
        super.enableScreenKeys(true);
        super.enableExclusiveKeys(true);
        super.enableScreenPointer(true);
        super.enableExclusivePointer(true);
    }

    public final MenuItemAction exitCommand = new ExitCommand(this);
    public final MenuItemAction backCommand = new GoBackCommand(this);
    public final MenuItemAction optionsCommand = new OptionsCommand(this);
    /**
     * Placeholder that collectCommands returns when neither the page nor any extension offers a
     * menu item.
     */
    private MenuItemAction emptyCommand = new EmptyCommand(this);

    /**
     * One soft-key listener shared by this screen and by every popup shown through showPopup.
     */
    private static final KeyListener keyHandler;

    /**
     * Bold medium font whose height sets the bar height in layoutContent.
     */
    private static Font font;

    static {
        new OkCommand2();
        keyHandler = new SoftKeyListener();
        font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
    }
    /**
     * Resolved in initLayout; layoutContent reattaches it in the same way as the static modules.
     */
    private Module startPage;

    private PointerListener pointerListener = new PagePointerListener(this); //定位指针监听器

    private PointerListener softKeyTouchHandler = new SoftKeyTouchHandler(this);

    public final void initLayout() {
        // The screen is sized before the bars are created because layoutContent measures them from
        // getWidth and getHeight.
        setWidth(AppEnv.getInstance().getScreenWidth());
        setHeight(AppEnv.getInstance().getScreenHeight());

        // 创建标题
        titleBar = new ThemedLabel(this, title);
        titleBar.setStyle("titleBar"); // 标题颜色、文字高度

        // 创建工具条
        bottomBar = new ThemedLabel(this);
        bottomBar.setStyle("bottomBar"); // 工具条颜色

        // 初始化 软键，标题 布局
        layoutContent();

        // 注册事件
        addKeyListener(keyHandler);
        // 清除定位指针事件
        clearPointerListeners();

        addPointerListener(softKeyTouchHandler);
        addPointerListener(pointerListener);
        // Subtitles are shown by a minimum-priority background task; setSubtitle only queues text
        // for it.
        TaskThread.startTask("subtitles", subtitles, 0, Thread.MIN_PRIORITY);

        // 显示起始页
        startPage = BaseApp.getInstance().getPageManager().resolve(MenuTypes.menusType);
        // Marked ready before switchPage so that it keeps its own display name, if it has one,
        // instead of taking the previous title.
        startPage.markReady();
        switchPage(startPage);
    }

    //////////////////////////////////////////////////////////////////
    // 核心功能

    public final void runSafely(final Executable action) {
        // Any Exception from the action becomes an error dialog through handleError; Errors are
        // not caught.
        try {
            action.execute();
        } catch (final Exception e) {
            handleError(e);
        }
    }

    /**
     * Holds only the errors that match none of the known cases in handleError.
     */
    private Vector errors = new Vector();

    /**
     * 远程访问、系统级的错误发生时调用此函数，以对话框提示用户。
     *
     * @param error 发生的错误
     */
    public final void handleError(final Throwable error) {
        error.printStackTrace();

        // Each known cause gets a fixed message and returns early; anything else is recorded and
        // shown with its own message. Every dialog has only an OK command on the left.
        final MenuItemAction okAction = new SpacedOkCommand(this);
        if (error instanceof NetworkUnavailableException) {
            this.
                    showDialog("无法连接网络，可能是信号不好，请稍候再重试！"
                            , okAction, null);
            return;
        }
        if (error instanceof RecordStoreFullException) {
            this.
                    showDialog("你的磁盘空间已满，请删除部分下载项再试！"
                            , okAction, null);
            return;
        }
        if (error instanceof SecurityException) {
            this.
                    showDialog(
                            "您可能设置了不允许网络连接，这样您将无法使用除阅读"
                                    + "已下载漫画之外的大部分功能。请尝试设置总是允许网络连接。", okAction, null);
            return;
        }

        errors.addElement(error);
        this.showDialog("未知错误：" + error.getMessage(), okAction, null);
    }

    /**
     * 刷新工具条菜单
     */
    public final void refreshMenu() {
        final MenuItemAction[] commands = currentPage.getCommands();

        final String label = "选项";

        // The previous left key and menu are cleared even when the new page has no commands, so no
        // stale key remains.
        clearMenuKeys();
        // No commands give no left key, one command gives that command directly, and several give
        // an options opener. e.g. three commands build an options menu of three ActionItems. The
        // right key comes from the page's soft-key command and may be absent.
        if (commands != null && commands.length != 0) {
            if (commands.length == 1) {
                // 单命令的情况
                setLeftSoftKey(commands[0].getLabel(), commands[0]);
            } else {
                // 多个命令时，左键弹出选项菜单
                leftSoftKey = createSoftKey(bottomBar, label);
                optionsMenu = new OptionsMenu();

                for (int i = 0; i < commands.length; i++) {
                    final MenuItemAction command = commands[i];
                    // Each ActionItem is created with optionsMenu as its container; only its label
                    // and action are set here.
                    final SoftKey menuItem = new ActionItem(optionsMenu);
                    menuItem.setText(command.getLabel());
                    menuItem.addAction(new OptionsMenuItemAction(this, command));
                }
                leftSoftKey.addAction(new OpenOptionsMenuAction(this));
            }
        }

        setRightSoftKey(currentPage.getSoftKey());

        layoutSoftKeys();
    }



    public final Module getCurrentPage() {
        return currentPage;
    }

    ///////////////////////

    private Bounds contentArea;

    /**
     * 进行主要的 UI 布局
     */
    public final void layoutContent() {
        // The bar height is the bold font height plus 4, with a minimum of 22; e.g. a 16-pixel
        // font gives 22 and a 20-pixel font gives 24.
        int barHeight = font.getHeight() + 4;
        if (barHeight < 22) {
            barHeight = 22;
        }
        // 标题
        final Bounds boundsBg = new Bounds(0, 0, getWidth(), barHeight);
        boundsBg.applyTo(titleBar);

        // 工具条
        bottomBar.setSize(getWidth(), barHeight);
        // The bottom bar sits flush with the screen bottom, e.g. y = 320 - 22 = 298 on a 320-pixel
        // screen. The content area then becomes the band between the bars: y 22 and height 320 -
        // 22 - 22 = 276.
        bottomBar.setPosition(0, getHeight() - bottomBar.getHeight());

        // 放置按钮
        layoutSoftKeys();

        // 显示内容区域。
        contentArea = new Bounds(0, boundsBg.getHeight(), getWidth(),
                getHeight() - boundsBg.getHeight() - bottomBar.getHeight());
        // 调整各子菜单的显示内容区域
        if (modules != null) {
            for (int idx = 0; idx < modules.length; idx++) {
                final Module module = modules[idx];
                if (module != null) {
                    // Only modules whose load state is at least 6 are moved into the new area; the
                    // others stay unattached.
                    if (module.getLoadState() >= 6) {
                        module.attachTo(contentArea);
                    }
                }
            }
        }
        if (startPage != null) {
            if (startPage.getLoadState() >= 6) {
                startPage.attachTo(contentArea);
            }
        }
    }

    /**
     * Detaches and forgets the left key and the options menu together, since the left key may be
     * the opener for that menu.
     */
    private void clearMenuKeys() {
        if (leftSoftKey != null) {
            leftSoftKey.removeFromParent();
            leftSoftKey = null;
        }
        if (optionsMenu != null) {
            optionsMenu.removeFromParent();
            optionsMenu = null;
        }
    }

    private void clearRightSoftKey() {
        if (rightSoftKey != null) {
            rightSoftKey.removeFromParent();
            rightSoftKey = null;
        }
    }

    /**
     * Replaces any existing left key; the action is wrapped in a ScreenAction bound to this
     * screen.
     */
    private void setLeftSoftKey(final String text, final Executable action) {
        clearMenuKeys();
        leftSoftKey = createSoftKey(bottomBar, text);
        leftSoftKey.addAction(new ScreenAction(this, action));
    }

    /**
     * A null command leaves the right key cleared.
     */
    private void setRightSoftKey(final MenuItemAction command) {
        clearRightSoftKey();
        if (command == null) {
            return;
        }
        final String text = command.getLabel();
        rightSoftKey = createSoftKey(bottomBar, text);
        rightSoftKey.addAction(new RightSoftKeyAction(this, command));
    }

    private static SoftKey createSoftKey(final Container parent, final String text) {
        SoftKey button;
        button = new SoftKey(parent, text);
        button.setStyle("softButton");
        return button;
    }

    /**
     * 打开一个子页，以当前页为其上级。
     *
     * @param id 页标识
     */
    public final void openPage(final ModuleProvider id) {
        // Unlike openPageById, the resolved page records the current page as its parent before it
        // is shown.
        final BaseApp owner = BaseApp.getInstance();
        final ModuleRegistry pageManager = owner.getPageManager();
        final Module target = pageManager.resolve(id);
        target.setParent(currentPage);
        switchPage(target);
    }

    /**
     * 显示新页
     *
     * @param page 新页的标识
     */
    public final void openPageById(final ModuleProvider page) {
        switchPage(ModuleRegistry.getInstance().resolve(page));
    }

    /**
     * 显示新页
     *
     * @param page 新页
     */
    public final synchronized void switchPage(final Module page) {
        lockUi();

        if (Debug.isEnabled()) {
            Debug.start(Debug.showPanelTag(page.getName()));
        }
        final Module previous = currentPage;
        currentPage = page;

        // The previous page's name is captured before that page exits. It becomes the title of a
        // new page that is not ready or has no name of its own; when there is no previous name,
        // the app's default title is used.
        String prevTitle = null;
        if (previous != null) {
            prevTitle = previous.getDisplayName();
            previous.exit();
        }

        if (prevTitle == null) {
            prevTitle = BaseApp.getInstance().getDefaultTitle();
        }
        if (!currentPage.isReady() || currentPage.getDisplayName() == null) { // 动态页显示传过来的标题
            currentPage.setDisplayName(prevTitle);
        }

        // 刷新标题、菜单
        titleBar.setText(currentPage.getDisplayName());
        refreshMenu();
        layoutSoftKeys();

        // 切换到当前页
        currentPage.enter();

        unlockUi();
    }

    /**
     * 获取显示区域，尚未布局时先进行布局。
     *
     * @return 内容区域
     */
    public final Bounds getContentArea() {
        // Lays out on first use; this needs initLayout to have created the bars.
        if (contentArea == null) {
            layoutContent();
        }
        return contentArea;
    }

    /**
     * 获取子页面列表。
     *
     * @return 所有的静态页
     */
    public final Module[] getModules() {
        return modules;
    }

    /**
     * 放置好左右键。
     */
    private void layoutSoftKeys() {
        // 放置按钮
        if (leftSoftKey != null) {
            // The left key sits 3 pixels from the bar's left edge and the right key 3 pixels from
            // its right edge, both at y -2; e.g. a 40-pixel key on a 240-pixel bar goes to x 197.
            leftSoftKey.fitToPreferredSize();
            leftSoftKey.setPosition(3, -2);
        }
        if (rightSoftKey != null) {
            rightSoftKey.fitToPreferredSize();
            rightSoftKey.setPosition(bottomBar.getWidth() - rightSoftKey.getWidth()
                    - 3, -2);
        }
    }

////////////////////////////////

    /**
     * 显示一个副标题：排队后由工具条轮流显示几秒。
     *
     * @param text 副标题
     */
    public final synchronized void setSubtitle(final String text) {
        // Only queues the text; the subtitle worker started in initLayout displays it.
        SubtitleWorker.getQueue(subtitles).enqueue(text);
    }

    /**
     * Created at construction, so setSubtitle can queue text before initLayout starts the worker.
     */
    private final SubtitleWorker subtitles = new SubtitleWorker(this);

////////////////////////////////

    /**
     * 显示一个只有确定键的简单对话框。
     *
     * @param text 提示信息
     */
    public final void showDialog(final String text) {
        // The single OK button comes from a ConfirmCommand placed on the left.
        showDialog(text, new ConfirmCommand(this), null);
    }

    /**
     * 显示一个对话框。
     *
     * @param message      主信息
     * @param leftCommand  左键命令
     * @param rightCommand 右键命令
     */
    public final synchronized void showDialog(final String message, final MenuItemAction leftCommand, final MenuItemAction rightCommand) {
        final MessageDialog dlg = new MessageDialog(
                message, leftCommand, rightCommand);
        showPopup(dlg);
    }

    /**
     * 显示一个弹出层
     *
     * @param popup 弹出层
     */
    public final void showPopup(final ContainerScreen popup) {
        lockUi();

        // The popup's bottom edge is placed on the top of the bottom bar, e.g. a 100-pixel popup
        // over a bar at y 298 goes to y 198.
        popup.setPosition(0, bottomBar.getY() - popup.getHeight());

        // The page's soft keys are replaced by the popup's commands; a popup without a left or
        // right command leaves that key empty until closePopup calls refreshMenu.
        clearMenuKeys();
        final MenuItemAction leftCommand = popup.getLeftCommand();
        if (leftCommand != null) {
            setLeftSoftKey(leftCommand.getLabel(), new RunnableAction(this, leftCommand));
        }
        if (Log.isEnabled()) {
            Log.log("重设左软键");
        }

        clearRightSoftKey();
        final MenuItemAction rightCommand = popup.getRightCommand();
        if (rightCommand != null) {
            setRightSoftKey(new PopupRightCommand(this, rightCommand));
        }
        if (Log.isEnabled()) {
            Log.log("重设右软键");
        }

        layoutSoftKeys();
        // The shared soft-key listener is added to the popup so that soft keys keep working while
        // it is shown.
        popup.addKeyListener(keyHandler);
        // attach records this screen as the one underneath and shows the popup.
        popup.attach(this);
        dialog = popup;

        unlockUi();
    }

    /**
     * 关闭当前面板。
     */
    public final void closePopup() { // 关闭弹出菜单
        if (dialog != null) {
            dialog.refreshParent();
            dialog = null;
        }

        // The page's menu is rebuilt even when no popup was open.
        refreshMenu();
    }

////////////////////////////////

    private synchronized void lockUi() {
    }

    private synchronized void unlockUi() {
    }

////////////////////////////////

    static Module peekStartPage(final MainScreen ref) {
        // Null until initLayout resolves it.
        return ref.startPage;
    }

    /**
     * Module menu items come first, then extensions whose condition matches the page; an empty
     * result holds emptyCommand, so the list is never empty.
     */
    static Vector collectCommands(final MainScreen ref) {
        final Vector items = new Vector();
        final MenuItemAction[] sources = ref.currentPage.getMenuItems();
        if (sources != null) {
            for (int i = 0; i < sources.length; i++) {
                items.addElement(sources[i]);
            }
        }
        final MenuItemPair[] ps = BaseApp.getInstance().getExtensions();
        if (ps != null) {
            for (int i = 0; i < ps.length; i++) {
                final MenuItemPair p = ps[i];
                // Each extension's filter decides per page, so the list changes with currentPage.
                if (p.getFilter().accept(ref.currentPage)) {
                    items.addElement(p.getCommand());
                }
            }
        }
        if (items.size() == 0) {
            items.addElement(ref.emptyCommand);
        }
        return items;
    }

    static ThemedLabel peekBottomBar(final MainScreen ref) {
        return ref.bottomBar;
    }

    static OptionsMenu peekOptionsMenu(final MainScreen ref) {
        // Null unless the current menu was built for several commands.
        return ref.optionsMenu;
    }
}
