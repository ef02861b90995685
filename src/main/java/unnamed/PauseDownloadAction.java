package unnamed;

/**
 * Pauses the download whose id was fixed when this action was built. The selected row is ignored,
 * and a default result is returned.
 */
public final class PauseDownloadAction extends SelectionCommand {

	private String sectionId;

	public PauseDownloadAction(String sectionId) {
		this.sectionId = sectionId;
	}

	public final String getLabel() {
		return "停止";
	}

	protected final CommandResult createResult(ListItem item) {
		DataPackageManager manager = ManagerLocator.getDownloadManager();
		manager.pauseDownload(this.sectionId);
		return new CommandResult();
	}

}
