package unnamed;

/**
 * Opens a ChapterPage popup on the owner list's selected chapter, within the list's available
 * chapters. The constructor ignores bookId, and createResult ignores its argument.
 */
public final class ViewAndDownloadAction extends SelectionCommand {

	public ViewAndDownloadAction(String bookId) {
	}

	public final String getLabel() {
		return "查看并下载";
	}

	protected final CommandResult createResult(ListItem e) {
		String[] chapterIds = this.getOwner().getItemTitles();
		// Only titles kept by ChapterPage.filterAvailable take part, so a selected chapter that
		// was filtered out opens nothing.
		chapterIds = ChapterPage.filterAvailable(chapterIds);
		
		int chapterIndex = -1;
		String chapterId = this.getOwner().getSelectedItem().getTitle();
		if( (chapterId != null) && (chapterIds != null) && (chapterIds.length > 0) ){
			// This finds the selected id's position in the filtered array. For example, {"1010",
			// "1030"} with "1030" selected gives index 1.
			for(int i = 0; i < chapterIds.length; i++){
				if(chapterId.equals(chapterIds[i])){
					chapterIndex = i;
					break;
				}
			}
			if (chapterIndex >= 0) {
				ChapterPage page = new ChapterPage(chapterIds, chapterIndex);
		        BaseApp.getInstance().getMainScreen().showPopup(page);
			}
		}
		// The same result, false with no message, is returned whether or not the popup was shown.
		return new CommandResult(false, null);
	}

}
