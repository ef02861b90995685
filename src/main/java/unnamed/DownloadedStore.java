/*
 * A PagedListProvider configured with the DownloadedItem class.
 */
package unnamed;

public final class DownloadedStore extends PagedListProvider {

    public DownloadedStore() {
        super(new DownloadedItem().getClass());
    }
}
