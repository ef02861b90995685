/*
 * Background task that puts a system TextBox on screen, prefilled with the editor's text, limit
 * and constraints, with OK and cancel commands.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.TextBox;

/**
 * Builds and shows the system TextBox for one editor.
 */
final class OpenEditorTask extends BackgroundTask {

    OpenEditorTask(final TextEditor editor, final boolean daemon) {
        super(daemon);
        this.editor = editor;
    }

    public final void run() {
        // In MIDP the TextBox constructor throws IllegalArgumentException if the current text
        // exceeds the limit or breaks the constraints.
        final TextBox box = new TextBox("编辑文本", editor.getText(),
                editor.getLimit(), editor.getConstraints());

        final Command okCommand = new Command("确定", Command.OK, 1);
        final Command cancelCommand = new Command("取消", Command.CANCEL, 2);
        box.addCommand(okCommand);
        box.addCommand(cancelCommand);
        // The listener gets this task so OK can reach the editor through the editor field.
        box.setCommandListener(new EditorCommandListener(this, okCommand, box));
        AppEnv.getInstance().setDisplayable(box);
    }

    final TextEditor editor;

}
