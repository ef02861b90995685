package unnamed;

final class BackCommand implements DialogButton {
    private ChapterPage page;

    BackCommand(ChapterPage page) {
        this.page = page;
    }

    public final String getLabel() {
        return "返回";
    }

    /**
     * Closes the popup, then flags a repaint on the closed page.
     */
    public final void execute() {
        AppContext.getInstance().getMainScreen().closePopup();
        ChapterPage.setNeedsRepaint(this.page, true);
    }
}
