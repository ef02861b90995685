package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

public final class SectionDetailLoader {
    
    /**
     * A cache hit returns at once without a network request. On a miss the result comes from
     * SectionDetailMapper, which also stores it in the cache.
     */
    public static SectionDetail getSectionDetail(String chapterId) {
		SectionDetail detail = SectionCache.getInstance().getSection(chapterId);
		if (detail != null) { return detail; }
		
		String url = BaseApp.getInstance()
		    .buildUrl("repository/getSectionDetail?id=" + chapterId);
		Hashtable bodyParams = new Hashtable();
		InputStream is = null;
		
		try {
			ServiceHolder factory = ServiceHolder.getInstance();
			HttpClient client = factory.getHttpClient();
			// The whole response is read into memory before parsing. The request body is the empty
			// table.
			byte[] bytes = client.fetchWithRetry(url, bodyParams);
			is = new ByteArrayInputStream(bytes);
			Object obj = ResponseParser.parseObject(is, new SectionDetailMapper());
			// If the parser returns anything other than a SectionDetail, the result is null.
			return (obj instanceof SectionDetail) ? (SectionDetail) obj : null;
		} catch(Exception e){
            e.printStackTrace();
            if(Log.isDebugEnabled()){
            	Log.info("获取数据包信息出错");
				Log.error(e);
			}
        } finally {
        	// is is still null when the fetch failed before the bytes were wrapped.
        	if(is != null){
        		try{
        			is.close();
        		}catch(IOException e1){
        			e1.printStackTrace();
        		}
        	}
        }
		return null;
	}
    
    /**
     * @param chapterIds 章节id数组，请求时以_连接
     * @return SectionDetail[]
     */
    public static SectionDetail[] getSectionDetails(String[] chapterIds) {
		if (chapterIds == null) {
			return null;
		}
		BaseApp context = BaseApp.getInstance();
        String url = null;
        StringBuffer sb = new StringBuffer("repository/getSectionDetails?ids=");
        boolean isFirst = true;
        StringBuffer idsStringBuffer = new StringBuffer();
        // Null ids are skipped, so {"5", null, "7"} gives "ids=5_7". An array of only nulls sends
        // "ids=" with nothing after it.
        for(String id : chapterIds) {
        	if(id == null) continue;
        	if(isFirst){
        		isFirst = false;
        		idsStringBuffer.append(id);
        	}else{
        		idsStringBuffer.append("_").append(id);
        	}
        }
        sb.append(idsStringBuffer.toString());
        url = context.buildUrl(sb.toString());
        Hashtable bodyParams = new Hashtable();
		InputStream is = null;
		
		// Unlike the single lookup, this always asks the server and never checks the cache first.
		try {
			ServiceHolder factory = ServiceHolder.getInstance();
			HttpClient client = factory.getHttpClient();
			byte[] bytes = client.fetchWithRetry(url, bodyParams);
			is = new ByteArrayInputStream(bytes);
			Vector vector = ResponseParser.parseList(is, new SectionDetailMapper());
			// A null or empty result gives null, not an empty array.
			if (vector != null && vector.size() > 0) {
				SectionDetail[] details = new SectionDetail[vector.size()];
				for (int i = 0; i < vector.size(); i++) {
					Object o = vector.elementAt(i);
					// Elements that are not SectionDetail become null slots, so the array length
					// always matches the size of the parsed list.
					details[i] = (o instanceof SectionDetail) ? (SectionDetail) o : null;
				}
				return details;
			} else {
				return null;
			}
		} catch(Exception e){
            e.printStackTrace();
            if(Log.isDebugEnabled()){
            	Log.info("获取数据包信息出错");
				Log.error(e);
			}
        } finally {
        	if(is != null){
        		try{
        			is.close();
        		}catch(IOException e1){
        			e1.printStackTrace();
        		}
        	}
        }
		return null;
	}
}
