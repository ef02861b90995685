/*
 * Abstract record bound to one RMS store by getStoreName, with getFields and setFields carrying
 * its content as strings and newInstance giving an empty object of the same type. equals and
 * hashCode are final and use getId alone, so ids must be non-null.
 */
package unnamed;

/**
 * 包装一个RMS 记录。 可根据仓库名，来找到相对应的记录对象。
 */
public abstract class RecordEntity {

    /**
     * 获取 RMS 仓库名。 这和一类记录对象相对应。
     * 
     * @return RMS 仓库名。
     */
    public abstract String getStoreName();

    public abstract RecordEntity newInstance();

    /**
     * 重新设置记录中的各个内容字段。
     * 
     * @param fields
     */
    public abstract void setFields(String[] fields);

    public abstract String[] getFields();

    public abstract String getId();

    public final boolean equals(Object obj) {
        if (obj instanceof RecordEntity) {
            RecordEntity e = (RecordEntity) obj;
            return e.getId().equals(getId());
        }
        return false;
    }

    public final int hashCode() {
        return getId().hashCode();
    }

    public String toString() {
        return new StringBuffer(getClass().getName()).append("_")
                .append(getId()).toString();
    }
}
