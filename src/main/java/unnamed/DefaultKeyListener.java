package unnamed;

/**
 * 按键侦听器，按下确认键时打开编辑器。
 */
final class DefaultKeyListener implements ItemActionListener {

    public final void itemPressed(final Component component, final int keyCode) {
        // Opens the editor only when the key code equals the pollIntervalMillis setting, which
        // serves as the confirm key here.
        if (keyCode == AppEnv.getInstance().getSettings().selectKey) {
            ((TextEditor) component).openEditor();
        }
    }

    public final void itemSelected(final Component component, final int keyCode) {
    }

    public final void itemReleased(final Component component, final int keyCode) {
    }

}
