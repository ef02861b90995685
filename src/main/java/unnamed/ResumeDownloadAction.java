package unnamed;

public final class ResumeDownloadAction extends Action2 {

	private String sectionId;

    public ResumeDownloadAction(String sectionId) {
		this.sectionId = sectionId;
	}

	public final String getLabel() {
		return "续传";
	}

	/**
	 * Resumes the section given at construction, not the clicked item; the row is refreshed only
	 * when it is a DownloadListItem.
	 */
	protected final ActionResult createResult(ListItem item) {
		DownloadManager manager = ManagerLocator.getCache();
		manager.resume(sectionId);
		
		if(item instanceof DownloadListItem){
			DownloadListItem downloadListItem = (DownloadListItem) item;
			downloadListItem.refresh();
		}
		return new ActionResult();
	}

}
