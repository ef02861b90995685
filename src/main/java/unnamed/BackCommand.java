/*
 * Back soft-key action for a chapter page: it closes the main screen's popup and flags the page
 * for a full redraw.
 */
package unnamed;

final class BackCommand implements MenuItemAction {
    private ChapterPage page;

    BackCommand(ChapterPage page) {
        this.page = page;
    }

    public final String getLabel() {
        return "返回";
    }

    public final void execute() {
        BaseApp.getInstance().getMainScreen().closePopup();
        ChapterPage.setNeedsRepaint(this.page, true);
    }
}
