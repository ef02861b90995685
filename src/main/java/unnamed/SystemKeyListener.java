/*
 * Acts only on key release. Keys 1, 2 and 3 persist a different app type and ask for a restart,
 * and key 0 shows the current type.
 */
package unnamed;

final class SystemKeyListener implements KeyListener {

    public final void keyPressed(Component source, int keyCode) {
    }

    public final void keyReleased(Component source, int keyCode) {

        // The checks are separate ifs rather than else-ifs, and the key settings are fetched again
        // for each comparison.
        if (keyCode == AppEnv.getInstance().getKeySettings().KEY_NUM1) {

            switchTo(AppType.PRODUCT);
        }
        if (keyCode == AppEnv.getInstance().getKeySettings().KEY_NUM2) {

            switchTo(AppType.DEBUG);
        }
        if (keyCode == AppEnv.getInstance().getKeySettings().KEY_NUM3) {

            switchTo(AppType.DEMO);
        }
        if (keyCode == AppEnv.getInstance().getKeySettings().KEY_NUM0) {

            AppType appType = BaseApp.getInstance().getAppType();
            BaseApp.getInstance().getMainScreen().showDialog("当前为： " + appType.getDisplayName());
        }
    }

    public final void keyRepeated(Component source, int keyCode) {
    }

    private static void switchTo(AppType type) {

        // Only the saved setting changes here, and the running app keeps its current type until it
        // restarts.
        AppType.save(type);
        BaseApp.getInstance().getMainScreen().showDialog("切换到：" + type.getDisplayName() + ", 请重启!");
    }
}
