package unnamed;

final class ChapterPageListener extends KeyListenerAdapter {
    private ChapterPage page;

    ChapterPageListener(ChapterPage page) {
        this.page = page;
    }

    /**
     * Keys are tested independently against the session's mapping, and any key, mapped or not,
     * triggers a repaint.
     */
    protected final void onKey(int keyCode, Session session) {
        if (keyCode == session.keyLeft) {
            this.page.previousPage();
        }

        if (keyCode == session.keyRight) {
            this.page.nextPage();
        }

        if (keyCode == session.keyUp) {
            ChapterPage.scrollUp(this.page);
        }

        if (keyCode == session.keyDown) {
            ChapterPage.scrollDown(this.page);
        }

        ChapterPage.setNeedsRepaint(this.page, true);
    }
}
