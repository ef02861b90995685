/*
 * Keeps only the CancelToken of a running download; threadId and key are dropped.
 */
package unnamed;

final class DownloadHandle {

    private CancelToken control;

    public DownloadHandle(int threadId, CancelToken control, String key) {

        this.control = control;
    }

    public CancelToken getControl() {
        return this.control;
    }

}
