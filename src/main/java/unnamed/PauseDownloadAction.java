package unnamed;

public final class PauseDownloadAction extends Action2 {

	private String sectionId;

	public PauseDownloadAction(String sectionId) {
		this.sectionId = sectionId;
	}

	public final String getLabel() {
		return "停止";
	}

	/**
	 * Stops the section given at construction; the clicked item is ignored.
	 */
	protected final ActionResult createResult(ListItem item) {
		DownloadManager manager = ManagerLocator.getCache();
		manager.stop(this.sectionId);
		return new ActionResult();
	}

}
