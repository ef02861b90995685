/*
 * Shows the accumulated network traffic in a text view and adds a menu item that resets it. The
 * view is built in buildContent and its text is refreshed on every show. Static accessors give
 * ClearTrafficAction access to the private view and formatter.
 */
package unnamed;


public final class SystemMenu extends Module {

    private CachedTextComponent infoView;
    private String trafficHeader = "网络流量累计：\n";
    private static String trafficFooter = "\n\n流量计数仅供参考，\n实际流量以运营商为准。";

    private MenuItemAction clearItem = new ClearTrafficAction(this);
    private KeyListener keyListener = new SystemKeyListener();

    SystemMenu() {

        super("system", "系统设置");
    }

    public final void onLoad() {
    }

    private String getTrafficText() {

        long bytes = TrafficCounter.getTrafficBytes();
        // Uses 1024 bytes per KB but 1000 KB per MB. The digits are truncated, not rounded:
        // 2,600,000 bytes is 2539 KB, which gives 2, then 25%10 = 5, then 253%10 = 3, so "2.53
        // MB". Exactly 1000 KB still shows as "1000  KB".
        long kb = bytes / 1024L;

        StringBuffer text = new StringBuffer();

        if (kb > 1000L)
            text.append(trafficHeader)
                    .append(kb / 1000L).append(".")
                    .append((kb / 100L) % 10)
                    .append((kb / 10L) % 10).append("  MB")
                    .append(trafficFooter);
        else
            text.append(trafficHeader).append(kb).append("  KB")
                    .append(trafficFooter);

        return text.toString();
    }

    public final MenuItemAction[] getMenuItems() {

        // The clear item is appended after any inherited items; when there are none, it is the
        // only item.
        MenuItemAction[] menuItems = super.getMenuItems();
        if (menuItems != null && menuItems.length > 0) {

            MenuItemAction[] newItems = new MenuItemAction[menuItems.length + 1];
            System.arraycopy(menuItems, 0, newItems, 0, menuItems.length);
            newItems[newItems.length - 1] = clearItem;
            return newItems;
        }

        return new MenuItemAction[]{clearItem};
    }

    public final void buildContent() {

        infoView = new CachedTextComponent(getModulePanel(), getTrafficText());
        // The view is 25 pixels narrower than the app width and placed at (20, 10), leaving 5
        // pixels on the right.
        infoView.setWidth(AppEnv.getInstance().getWidth() - 25);
        infoView.setPosition(20, 10);
    }

    protected final void onUnload() {
    }

    protected final void onShow() {

        // Reads the counter again so the total is current each time the menu is shown.
        infoView.setText(getTrafficText());
    }

    protected final void onLayout() {
    }

    protected final KeyListener[] createKeyListeners() {

        return new KeyListener[]{keyListener};
    }

    static CachedTextComponent getView(SystemMenu instance) {

        return instance.infoView;
    }

    static String getTrafficText(SystemMenu instance) {

        return instance.getTrafficText();
    }
}
