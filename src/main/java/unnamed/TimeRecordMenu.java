/*
 * Text menu showing the timing statistics from Debug.dump, refreshed when the menu is created and
 * each time it is shown.
 */
package unnamed;

public final class TimeRecordMenu extends TextMenu {

    TimeRecordMenu() {
        super("timerecord", "效率统计");

        // Runs before the view exists, so the text is only stored until buildContent shows it.
        refreshStats();
    }

    protected final void onShow() {

        super.onShow();

        // 刷新效率统计文字；
        refreshStats();
    }

    private void refreshStats() {

        String text = Debug.dump();
        Log.debug("update:\n" + text);
        setText(text);
    }
}
