/*
 * Handles the system TextBox commands for one editor. OK copies the typed text back into the
 * TextEditor; any other command leaves it unchanged.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

final class EditorCommandListener implements CommandListener {
    EditorCommandListener(final OpenEditorTask task, final Command okCommand, final TextBox box) {
        this.task = task;
        this.okCommand = okCommand;
        textBox = box;
    }

    public final void commandAction(final Command c, final Displayable s) {
        if (c == okCommand) {
            task.editor.setText(textBox.getString());
        }
        // Runs for every command, including cancel, so the TextBox is always dismissed and the
        // application canvas shown again.
        AppEnv.getInstance().show();
    }

    private OpenEditorTask task;
    private final Command okCommand;
    private final TextBox textBox;
}
