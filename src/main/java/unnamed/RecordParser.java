package unnamed;

import java.util.Hashtable;

/**
 * Turns the children of one record element into one domain object.
 */
public interface RecordParser{
    /**
     * <p>
     * 创建对象
     * </p>
     * <p>
     * 以 XML 的节点名字作为 key ，节点的文本(有子节点时为节点本身)为 value 的Hashtable
     * </p>
     * @param attributes
     * @return 创建出来的对象
     */
    public Object build(Hashtable attributes);
}
