package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.io.HttpConnection;
import javax.microedition.io.OutputConnection;

/**
 * HTTP网络连接:
 * <ul>
 * <li>打开HTTP网络连接</li>
 * <li>建立网络连接，用于向远程服务器发送命令。</li>
 * <li>从远程服务器下载数据资料到本机</li>
 * </ul>
 * 
 */
public class HttpClient {

    public HttpClient() {

    }

    /**
     * Opens the connection with no form parameters beyond the fixed ones; failures while
     * connecting escape through sneakyThrow, opening the response stream throws IOException.
     */
    public HttpInputStream openConnection(String url) throws IOException {
        HttpConnection conn = openHttpConnection(url, null);
        HttpInputStream is = new HttpInputStream(conn);
        return is;
    }
    /**
     * 获取服务器端数据
     * 
     * @param url
     *            服务器地址
     * @return 返回的数据
     * @throws NetworkUnavailableException 当连接出错时，抛出异常
     */
    public byte[] fetch(String url) throws NetworkUnavailableException {
        // Same as fetchWithRetry with no extra parameters, so only the fixed query and body fields
        // are sent.
        byte[] data = fetchWithRetry(url, null);
        return data;
    }
    /**
     * 获取服务器端数据, 失败时按设定的次数和间隔重试
     * 
     * @param url
     *            服务器地址
     * @param params
     *            请求参数
     * @return 返回的数据
     * @throws NetworkUnavailableException 当连接出错时，抛出异常
     */
    public byte[] fetchWithRetry(String url, Hashtable params)
            throws NetworkUnavailableException {
        if (Log.isDebugEnabled()){
            Log.debug("url = "+url);
            if (null != params) {
                Log.debug("params.size() = "+params.size());
            }
        }
        // retryTime counts from 1, so at most max attempts are made; with max of zero or less no
        // request is sent and NetworkUnavailableException is thrown at once.
        int retryTime = 1;
        int max = Platform.getInstance().getInfo().getRetryCount();
        long sleepTime = Platform.getInstance().getInfo().getTimeoutMillis();
        if (Log.isDebugEnabled()) {
            Log.debug("start try to connect.");
        }
        // An IOException ends the attempt and is followed by a sleep; any other exception,
        // including the unchecked ones from openHttpConnection, leaves the loop and is not
        // retried.
        for (; retryTime <= max; retryTime++) {
            try {
                if (Log.isDebugEnabled()) {
                    Log.debug("try to connect: " + retryTime);
                }
                byte[] data = readResponse(url, params);
                if (Log.isDebugEnabled()) {
                    if (data != null) {
                        Log.debug("get data, size = "+data.length);
                    } else {
                        Log.debug("get data, is null");
                    }
                }
                // The first successful read returns at once, even when the body is empty.
                return data;
            }
            catch (IOException e) {
                if (Log.isDebugEnabled()) {
                    Log.debug("第" + retryTime + "次连接失败。");
                }
            }
            // 睡眠, 等待若干秒
            try {
                // The sleep also follows the last failed attempt, so a full failure costs max
                // times the interval.
                Thread.sleep(sleepTime);
            }
            catch (InterruptedException e) {
                // An interrupt only cuts the current wait short; the interrupt is swallowed and
                // the next attempt still runs.
                continue;
            }
        }
        if (Log.isDebugEnabled()) {
            // After the loop retryTime is max plus one, so this count is one higher than the
            // attempts actually made.
            Log.debug("连续" + retryTime + "次连接失败，抛出异常。");
        }
        throw new NetworkUnavailableException();
    }
    /**
     * 获取服务器端数据
     * 
     * @param url
     *            服务器地址
     * @return 返回的数据
     * @throws NetworkUnavailableException
     *             当连接出错时，抛出异常
     */
    public String fetchText(String url, Hashtable params)
            throws NetworkUnavailableException {
        // Any failure, including a parse error, is logged and turned into a plain
        // NetworkUnavailableException, so the caller cannot tell a network fault from bad XML.
        byte[] data;
        InputStream inputStream = null;
        try {
            data = fetchWithRetry(url, params);
            inputStream = new ByteArrayInputStream(data);
            return ResponseParser.parseText(inputStream);
        }
        catch (Exception e) {
            Log.error(e);
            throw new NetworkUnavailableException();
        }
        finally{
            if(null != inputStream)
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
    }
    /**
     * 读取HTTP响应数据并写入output
     * 
     * @param output
     * @param url
     * @throws IOException
     */
    private void copyResponse(OutputStream output, String url, Hashtable parameters)
            throws IOException {
        // Copies the whole response body into output one byte at a time and always closes the
        // input stream, whether or not the copy succeeds.
        HttpInputStream input = null;
        try {
            // 打开连接
            HttpConnection conn = openHttpConnection(url, parameters);
            if(Log.isDebugEnabled()){
                Log.debug("打开连接。");
            }
            // ******** 连接已经打开，准备接收数据 ******** //
            input = new HttpInputStream(conn);

            if(Log.isDebugEnabled()){
                Log.debug("开始接收数据。");
            }
            //以1024字节为一份拷贝到output中去
            // 2.正式读取数据
            int length = 0;
            int b;
            // Reads until the end of the stream, so bytes that have not arrived yet are waited for.
            while(true){
                if((b=input.read())==-1){
                    // Reports the bytes left over since the last 1024-byte report, so every
                    // byte is counted exactly once.
                    TrafficCounter.recordBytes(length);
                    output.flush();
                    break;
                }
                length++;
                output.write(b);
                // ******** 到了1024个字节的数据就向前台汇报一次 ******** //
                if (length == 1024) {
                    TrafficCounter.recordBytes(length);
                    length = 0;
                    output.flush();
                }
            }
            
            if(Log.isDebugEnabled()){
                Log.debug("HTTP读取数据完毕");
            }
        }
        // ******** 连接不上，让外面的方法处理，这里不处理 ******** //
        catch (ConnectionNotFoundException ce) {
            if (Log.isDebugEnabled()) {
                Log.error(ce);
            }
            throw ce;
        }
        // ******** 其他IO错误，让外面的方法处理，这里不处理 ******** //
        catch (IOException ie) {
            if (Log.isDebugEnabled()) {
                Log.error(ie);
            }
            throw ie;
        }
        // ******** 关闭数据流和连接 ******** //
        finally {
            if(input != null){
                input.close();
            }
        }
    }
    /**
     * 连接目标的HTTP服务器
     * @param url
     * @return
     * @throws IOException
     */
    private byte[] readResponse(String url, Hashtable params) throws IOException{
        // Buffers the whole response in memory; the caller receives a copy through toByteArray.
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        try {
            /*-- 连接, 取数据在这个方法中循环执行的 --*/
            copyResponse(output, url, params);
            if (Log.isDebugEnabled()) {
                Log.debug("连接完成。");
            }
            return output.toByteArray();
        }
        finally {
            output.close();
        }
    }

    /**
     * 打开HTTP连接, 以POST方式发送参数并检查响应状态。
     * 
     * @param url
     * @return
     * @throws IOException
     */
    private static HttpConnection openHttpConnection(String url, Hashtable parameters) {
        // Every Throwable, including the IOException for a non-200 status, is rethrown unchanged
        // but undeclared, so callers that catch only IOException will not see these failures.
        HttpConnection hc = null;
        try {
            // The encoding is used both as the encoding query value and as the charset for
            // parameter values and the Content-Type header.
            String encoding = Platform.getInstance().getEncoding();
            if(Log.isDebugEnabled()){
                Log.debug("准备开启HTTP连接");
            }
            // 获取一个有效的网络连接
            NetworkType connectionType = NetworkType.applyNetworkType();
            // Falls back to the fastest network type only when none has been applied; if both are
            // null the request fails.
            if (connectionType == null) {
                connectionType = NetworkType.pickFastest();
            }
            if (connectionType == null) {
                throw new IOException("没有可用的网络连接");
            }
            if (Log.isDebugEnabled()) {
                Log.debug("使用网络连接: " + connectionType.getName());
            }

            StringBuffer sbUrl = new StringBuffer(url);
            // Appends with & only when ? appears after the first character; a URL that starts with
            // ? gets a second ?.
            if(url.indexOf("?")>0){
                sbUrl.append('&');
            }else{
                sbUrl.append('?');
            }
            // 设置编码
            sbUrl.append("encoding=").append(encoding);
            //设置显示器高,宽
            sbUrl.append('&').append("screenWidth")
                   .append('=').append(AppEnv.getInstance().getScreenWidth());
            sbUrl.append('&').append("screenHeight")
                   .append('=').append(AppEnv.getInstance().getScreenHeight());
            // 打开连接
            hc = (HttpConnection) connectionType.openConnection(sbUrl.toString());
            if(Log.isDebugEnabled()){
                Log.debug("HTTP连接已开启");
                Log.debug(sbUrl.toString());
            }
            // The request method must be set before the body stream is opened and the status code
            // is read.
            hc.setRequestMethod(HttpConnection.POST);
            // 添加消息体的参数
            StringBuffer sbBody = new StringBuffer("");
            // 用户参数
            sbBody.append("userName").append("=")
            // 设置用户标识
                   .append(BaseApp.getInstance().getUserConfig().getUserName());
            //其他参数
            if(null != parameters){
                Enumeration keys = parameters.keys();// 得到键的枚举
                if(null != keys){
                    while(keys.hasMoreElements()){
                        Object keyTemp = keys.nextElement();
                        // Only String keys with String values are sent; any other entry is
                        // silently dropped, and keys are not URL-encoded.
                        if(keyTemp instanceof String){
                            String key = (String)keyTemp;
                            Object valueTemp = parameters.get(key);
                            if(valueTemp instanceof String){
                                String value = (String)valueTemp;
                                sbBody.append("&").append(key).append("=") 
                                       .append(UrlEncoder.encode(value, encoding));
                            }
                        }
                    }
                }
            }
            byte[] body = sbBody.toString().getBytes(encoding);
            OutputStream os = null;
            try {
                hc.setRequestProperty("Content-Type","application/x-www-form-urlencoded; charset="+encoding);
                // The length counts the bytes written, which are in the charset the header names.
                hc.setRequestProperty("Content-Length",body.length+"");
                os = ((OutputConnection) hc).openOutputStream();
                os.write(body);
            } catch (IOException e) {
                throw e;
            } finally{
                if(null != os){
                    os.close();
                }
            }

            // 根据状态码判断
            int responseCode = hc.getResponseCode();
            if (responseCode == HttpConnection.HTTP_OK) {
                if(Log.isDebugEnabled()){
                    Log.debug("HTTP连接已打开,状态正常");
                }
                return hc;
            }
            throw new IOException("connecting failed, code: " + responseCode);
        } catch (Throwable t) {
            // A connection opened above is closed before the failure is passed on.
            if (hc != null) {
                try {
                    hc.close();
                } catch (IOException e) {
                }
            }
            throw sneakyThrow(t);
        }
    }

    // 不声明受检异常而将其原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked generic cast is erased, so the checked throwable escapes without a throws
        // clause.
        throw (T) thrown;
    }
}
