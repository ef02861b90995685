package unnamed;

/**
 * A DownloadItem kept in the "downloading" store, with a count of bytes received so far. This
 * count is saved as a fifth record slot after the four base fields.
 */
public final class DownloadingItem extends DownloadItem {

	/**
	 * This field is not copied by the copy constructor, so a new instance starts at 0.
	 */
	private long downloadedBytes;
	
	public DownloadingItem(){}
	
	public DownloadingItem(DownloadItem downloadItem){
	    downloadItem.copyTo(this);	
	}
	
	public final String getStoreName() {
		return "downloading";
	}


    public final long getDownloadedBytes(){
        return this.downloadedBytes;
    }
    
    public final void setDownloadedBytes(long downloadedBytes){
        this.downloadedBytes = downloadedBytes;
    }
    
	public final RecordEntity newInstance() {
		return new DownloadingItem();
	}

	public final void setFields(String[] arr) {
		super.restoreFields(arr);
		// arr needs five elements. A four-slot record, like those written by the base class or
		// DownloadedItem, would fail here.
		this.downloadedBytes = StringUtil.parseLong(arr[4]);
	}

	public final String[] getFields() {
		// Slots 0 to 3 are filled by the base class and slot 4 holds the byte count, for example
		// "2048".
		String[] arr = new String[5];
		super.storeFields(arr);
		arr[4] = String.valueOf(this.downloadedBytes);
		return arr;
	}

}
