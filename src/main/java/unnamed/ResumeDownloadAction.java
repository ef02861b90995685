package unnamed;

/**
 * Resumes the download for the section id given at construction, then refreshes the row if it is a
 * download row.
 */
public final class ResumeDownloadAction extends SelectionCommand {

	private String sectionId;

    public ResumeDownloadAction(String sectionId) {
		this.sectionId = sectionId;
	}

	public final String getLabel() {
		return "续传";
	}

	protected final CommandResult createResult(ListItem item) {
		DataPackageManager manager = ManagerLocator.getDownloadManager();
		manager.resumeDownload(sectionId);
		
		// Only DownloadListItem rows can show download state, so other rows are left as they are.
		if(item instanceof DownloadListItem){
			DownloadListItem downloadListItem = (DownloadListItem) item;
			downloadListItem.updateDisplay();
		}
		return new CommandResult();
	}

}
