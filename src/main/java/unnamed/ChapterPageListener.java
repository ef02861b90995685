package unnamed;

final class ChapterPageListener extends KeyListenerAdapter {
    private ChapterPage page;

    ChapterPageListener(ChapterPage page) {
        this.page = page;
    }

    /**
     * Keys are tested independently against the key settings, and any key, mapped or not,
     * triggers a repaint.
     */
    protected final void onKey(int keyCode, KeySettings keys) {
        if (keyCode == keys.keyLeft) {
            this.page.previousPage();
        }

        if (keyCode == keys.keyRight) {
            this.page.nextPage();
        }

        if (keyCode == keys.keyUp) {
            ChapterPage.scrollUp(this.page);
        }

        if (keyCode == keys.keyDown) {
            ChapterPage.scrollDown(this.page);
        }

        ChapterPage.setNeedsRepaint(this.page, true);
    }
}
