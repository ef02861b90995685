package unnamed;

/**
 * A DownloadItem kept in the "downloaded" store. Its record uses the same four fields as the base
 * class. The copy constructor creates one from any DownloadItem.
 */
public final class DownloadedItem extends DownloadItem {

	public DownloadedItem(){}
	
	/**
	 * The argument must not be null, because copyTo is called on it.
	 */
	public DownloadedItem(DownloadItem downloadItem) {
		downloadItem.copyTo(this);
	}
	
	public final String getStoreName() {
		return "downloaded";
	}

	public final RecordEntity newInstance() {
		return new DownloadedItem();
	}

	public final void setFields(String[] arr) {
		super.restoreFields(arr);
	}

	public final String[] getFields() {
		String[] arr = new String[4];
		super.storeFields(arr);
		return arr;
	}

}
