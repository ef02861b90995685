/*
 * A PagedListProvider configured with a DownloadingItem instance.
 */
package unnamed;

public final class DownloadingStore extends PagedListProvider {
    
    public DownloadingStore() {
        super(new DownloadingItem());
    }

}
