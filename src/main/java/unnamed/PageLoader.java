/*
 * Base for list sources that fetch one page of items over HTTP and parse it. The app builds the
 * URL once from the base URL. loadPage appends the page number and a fixed page size of 15,
 * fetches the bytes and logs them as text when logging is on. It then hands a stream over those
 * bytes to the subclass's parsePage, which fills the result Vector.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Vector;

public abstract class PageLoader implements ListDao {
    private String url;
    private String baseUrl;
    private HttpClient client = new HttpClient();

    public PageLoader(String baseUrl) {
        this.baseUrl = baseUrl;
        this.url = BaseApp.getInstance().buildUrl(baseUrl);
    }

    /**
     * Always throws; this loader cannot be created with a parameter.
     */
    public ListDao withParameter(String parameter) {
        throw new RuntimeException("不支持带参数的创建方法");
    }

    public final Vector loadPage(int page) throws ApiException {
        InputStream stream = null;

        try {
            StringBuffer buffer = new StringBuffer().append(this.getUrl());
            // The separator depends on whether the URL already has a query: list?type=1 becomes
            // list?type=1&pageNO=2&pageSize=15, while list becomes list?pageNO=2&pageSize=15.
            if (this.getUrl().indexOf("?") < 0) {
                buffer.append("?");
            } else {
                buffer.append("&");
            }

            String requestUrl = buffer.append("pageNO=").append(page).append("&pageSize=").append("15").toString();
            if (Log.isEnabled()) {
                Log.log(new StringBuffer().append("访问连接: \n").append(requestUrl).append("\n").toString());
            }

            byte[] data = this.client.fetch(requestUrl);
            if (Log.isEnabled()) {
                StringBuffer message = new StringBuffer().append("结果为: \n");
                if (data == null) {
                    message.append("null\n");
                } else {
                    // The charset is used here only for decoding the logged text.
                    String encoding = Platform.getInstance().getEncoding();

                    try {
                        // A charset the platform cannot decode only changes the log message;
                        // parsing still gets the raw bytes.
                        message.append(new String(data, encoding)).append("\n");
                    } catch (UnsupportedEncodingException e) {
                        Log.error(e);
                        message.append("！！ 结果内容无法显示，可能不是").append(encoding).append("的编码方式。");
                    }
                }

                Log.log(message.toString());
            }

            Vector result = new Vector();
            // The parser reads the raw bytes, not the decoded log text.
            stream = new ByteArrayInputStream(data);
            this.parsePage(stream, result);
            return result;
        } finally {
            // The stream is closed even when parsePage throws, and a failing close is ignored so
            // it does not replace the result or the parse exception.
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                }
            }

        }
    }

    protected abstract void parsePage(InputStream stream, Vector items) throws ApiException;

    /**
     * Logs the base URL at debug level but returns the full URL built in the constructor.
     */
    private String getUrl() {
        if (Log.isDebugEnabled()) {
            Log.debug(this.baseUrl);
        }

        return this.url;
    }
}
