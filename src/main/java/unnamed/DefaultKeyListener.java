/*
 * Key listener shared by every TextEditor that opens the system text box when the configured
 * select key is released.
 */
package unnamed;

/**
 * 按键侦听器，按下确认键时打开编辑器。
 */
final class DefaultKeyListener implements KeyListener {

    public final void keyReleased(final Component component, final int keyCode) {
        if (keyCode == AppEnv.getInstance().getKeySettings().selectKey) {
            ((TextEditor) component).openEditor();
        }
    }

    public final void keyPressed(final Component component, final int keyCode) {
    }

    public final void keyRepeated(final Component component, final int keyCode) {
    }

}
