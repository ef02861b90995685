/*
 * Defines the fixed set of download states as shared constants, each with a numeric code and a
 * display label. Equality compares only codes, so two instances with the same code are equal
 * whatever their class or label. The code also names the state's icon and leads toString, which
 * joins code and label with an underscore.
 */
package unnamed;

public abstract class DownloadState
{
    private int code;
    private String label;
    public static final DownloadState NOT_DOWNLOADED = new IdleState(1, "未下载");
    /**
     * Code 20 stands apart from the run 1 to 5, so getIconPath returns "20" for this state.
     */
    public static final DownloadState CONNECTING = new ConnectingState(20, "连接中");

    public static final DownloadState DOWNLOADING = new DownloadingState(2, "下载中");

    public static final DownloadState STOPPED = new StoppedState(3, "已停止");

    public static final DownloadState FINISHED = new FinishedState(4, "下载完毕");

    public static final DownloadState RETRY_AFTER_ERROR = new RetryState(5, "出错重试");

    DownloadState(int code, String label)
    {
        this.code = code;
        this.label = label;
    }

    public final int getCode()
    {
        return this.code;
    }

    /**
     * The state icon's key in the skin's text images: the code as a string.
     */
    public final String getIconPath()
    {
        return String.valueOf(this.code);
    }

    public final String getLabel()
    {
        return this.label;
    }

    public boolean equals(Object obj)
    {
        if ((obj instanceof DownloadState)) {
            int i = ((DownloadState)obj).code;
            if (i == this.code) {
                return true;
            }
        }
        return false;
    }

    public String toString()
    {
        StringBuffer buffer = new StringBuffer(String.valueOf(this.code));
        buffer.append("_").append(this.label);
        return buffer.toString();
    }
}
