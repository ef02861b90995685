/*
 * Looks up one data package's information in SectionCache first and returns a fresh DownloadItem
 * filled by copyTo from any cached entry. Otherwise it posts to the repository endpoint with the
 * id in the query string and parses the first record with DataPackageInfoBuilder. Any failure is
 * logged and gives null. An item fetched from the server is not added to SectionCache here.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

public final class DataPackageInfoLoader {
    /**
     * 从服务器得到一个数据包的信息
     * @param id
     * @return
     */
    public static DownloadItem loadDataPackageInfo(String id){
        //首先从缓存找
        DownloadItem item = SectionCache.getInstance().getSection(id);
        if(null != item){
            DownloadItem itemCopy = new DownloadItem();
            //放到 新的对象里
            item.copyTo(itemCopy);
            return itemCopy;
        }
        
        String url = BaseApp.getInstance()
                .buildUrl("repository/getDataPackageInfo");
        Hashtable params = new Hashtable();
        // The table stays empty, so the body that HttpClient posts carries only the userName
        // field, and the id travels in the query string.
        url = new StringBuffer(url).append('?').append("id")
                .append('=').append(id).toString();
        
        InputStream inputStream = null;
        try {
            if (Log.isDebugEnabled()) {
                Log.info("获取数据包信息url：");
                Log.info(url);
            }
            HttpClient httpClient = ServiceHolder.getInstance().getHttpClient();

            byte[] data = httpClient.fetchWithRetry(url, params);
            
            inputStream = new ByteArrayInputStream(data);
            
            DataPackageInfoBuilder b = new DataPackageInfoBuilder();

            Object obj = ResponseParser.parseObject(inputStream, b);
            
            if(obj instanceof DownloadItem){
                item = (DownloadItem)obj;
            } else{
                return null;
            }
            return item;
        }
        catch (Exception e) {
            e.printStackTrace();

            if (Log.isEnabled()) {
                Log.info("获取数据包信息出错");
                Log.error(e);
            }
        } finally{
            if(null != inputStream){
                try {
                    inputStream.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
        return null;
    }
}
