/*
 * Builds a DownloadItem from one data-package record: the record id goes into the path, a nested
 * section element supplies id and name, and fileSize becomes the size.
 */
package unnamed;

import java.util.Hashtable;

public final class DataPackageInfoBuilder implements RecordParser {

    public final Object build(Hashtable attributes) {
        DownloadItem section = new DownloadItem();
        PropertyReader map = new PropertyReader(attributes);
        
        //初次设置一下id
        section.setPath(map.getString("id"));
        
        //设置section id
        Object sectionObj = attributes.get("section");
        // ResponseParser.parseElement stores a section that has child elements as an XmlNode and a
        // plain-text section as a String, so a text-only section is skipped here and leaves id and
        // name unset.
        if(sectionObj instanceof XmlNode){
            XmlNode sectionXmlNode = (XmlNode)sectionObj;
            //id
            String sectionId = ResponseParser.getValue(sectionXmlNode, "id");
            section.setId(sectionId);
            //name
            section.setName(ResponseParser.getValue(sectionXmlNode, "name"));
            
        }
        //文件大小
        Long fileSize = map.getLong("fileSize");
        // A missing fileSize gives a size of 0.
        section.setSize((null == fileSize ? new Long(0) : fileSize).longValue());
        
        return section;
    }
}
