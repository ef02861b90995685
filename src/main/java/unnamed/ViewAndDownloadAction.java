package unnamed;

public final class ViewAndDownloadAction extends Action2 {

	/**
	 * The book id argument is ignored.
	 */
	public ViewAndDownloadAction(String bookId) {
	}

	public final String getLabel() {
		return "查看并下载";
	}

	/**
	 * Opens the chapter page at the focused chapter's position in the sanitized id list; nothing
	 * opens if the id is not found.
	 */
	protected final ActionResult createResult(ListItem e) {
		String[] chapterIds = this.getStore().getSectionIds();
		chapterIds = ChapterPage.sanitize(chapterIds);
		
		int chapterIndex = -1;
		String chapterId = this.getStore().getFocusedItem().getTitle();
		if( (chapterId != null) && (chapterIds != null) && (chapterIds.length > 0) ){
			for(int i = 0; i < chapterIds.length; i++){
				if(chapterId.equals(chapterIds[i])){
					chapterIndex = i;
					break;
				}
			}
			if (chapterIndex >= 0) {
				ChapterPage page = new ChapterPage(chapterIds, chapterIndex);
		        AppContext.getInstance().getMainScreen().openPage(page);
			}
		}
		return new ActionResult(false, null);
	}

}
