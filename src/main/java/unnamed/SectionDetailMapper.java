package unnamed;

import java.util.Hashtable;

/**
 * Builds a SectionDetail from one record and stores it in SectionCache before returning it. Any
 * parse through this mapper therefore fills the cache. The "datapackId" value goes into the path
 * field. A fee or size that cannot be read falls back instead of stopping the build.
 */
final class SectionDetailMapper implements RecordParser {

	public Object build(Hashtable kvs) {
		SectionDetail chapterDetail = new SectionDetail();
		PropertyReader paramMap = new PropertyReader(kvs);
		chapterDetail.setAlias(paramMap.getString("alias"));
		chapterDetail.setCoverImagePath(paramMap.getString("coverImagePath"));
		chapterDetail.setPath(paramMap.getString("datapackId"));
		chapterDetail.setDescription(paramMap.getString("description"));
		try {
			// The integer fee is formatted by StringUtil.formatHundredths. Any exception,
			// including one caused by a missing fee, leaves the fee null.
			chapterDetail.setFee(StringUtil.formatHundredths(paramMap.getInt("fee").intValue()));
		}catch(Exception e){
			chapterDetail.setFee(null);
		}
		chapterDetail.setId(paramMap.getString("id"));
		chapterDetail.setName(paramMap.getString("name"));
		try {
			// A size that is missing or cannot be read becomes -1.
			chapterDetail.setSize(paramMap.getLong("size").longValue());
		} catch(Exception e) {
			chapterDetail.setSize(-1);
		}
		
		//更新到cache
		SectionCache.getInstance().putSection(chapterDetail);
		return chapterDetail;
	}

}
