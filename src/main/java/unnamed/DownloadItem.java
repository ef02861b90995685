package unnamed;

/**
 * A persisted download record with id, name, path and size. storeFields and restoreFields map
 * these to array slots 0 to 3, with the size stored as decimal text. Subclasses reuse these
 * helpers and may add slots after them. copyTo lets a subclass constructor take all four values
 * from an existing item.
 */
public class DownloadItem extends RecordEntity {

	private String id;
	private String name;
	private String path;
	private long size;
	
	public final String getId() {
		return this.id;
	}
	
	public final void setSize(long size){
	    this.size = size;	
	}
	
	public final long getSize(){
	    return this.size;
	}
	
	/**
	 * dst must not be null. All four fields are overwritten, including any null values.
	 */
	public final void copyTo(DownloadItem dst){
	    dst.id = this.id;
	    dst.name = this.name;
	    dst.path = this.path;
	    dst.size = this.size;
	}
	
	public final void setId(String id){
	    this.id = id;	
	}

	public final String getName(){
	    return this.name;
	}
	
	public final void setName(String name){
	    this.name = name;
	}
	
	public final String getPath(){
	    return this.path;
	}
	
	public final void setPath(String path){
	    this.path = path;
	}
	
	/**
	 * arr needs at least four elements. The size text in slot 3 is converted with
	 * StringUtil.parseLong.
	 */
	protected final void restoreFields(String[] arr) {
		this.id = arr[0];
		this.name = arr[1];
		this.path = arr[2];
		this.size = StringUtil.parseLong(arr[3]);
	}

	/**
	 * The caller owns arr and must size it. Slots after 3 are left alone, so subclasses can fill
	 * them.
	 */
	protected final void storeFields(String[] arr) {
		arr[0] = this.id;
		arr[1] = this.name;
		arr[2] = this.path;
		arr[3] = String.valueOf(this.size);
	}

	public void setFields(String[] arr) {
		this.restoreFields(arr);
	}

	/**
	 * The name of the record store these entities are kept in. The two subclasses override it to
	 * keep finished and in-progress downloads apart.
	 */
	public String getStoreName() {
		return "ecomdp";
	}

	public RecordEntity newInstance() {
		return new DownloadItem();
	}

	public String[] getFields() {
		String[] arr = new String[4];
		this.storeFields(arr);
		return arr;
	}

}
