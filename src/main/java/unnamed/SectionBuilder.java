/*
 * Builds a ChapterEntryItem for one section record, with its title taken from sectionId and its
 * label from sectionName, and logs it.
 */
package unnamed;

import java.util.Hashtable;

public final class SectionBuilder implements RecordParser {

    public final Object build(Hashtable attributes) {
        // 获取其他信息 -- 获取部分
        ListItem item = new ChapterEntryItem();
        // 设置ID
        item.setTitle((String) attributes.get("sectionId"));
        // 设置标题
        item.setLabel((String) attributes.get("sectionName"));
        
        if (Log.isDebugEnabled()) {
            Log.info("item: " + item);
        }
        if (Log.isEnabled()) {
            Log.info("XML解析一条数据：" + item.getTitle());
        }
        
        return item;
    }
}
