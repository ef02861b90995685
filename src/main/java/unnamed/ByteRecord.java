/*
 * Wraps one record's raw bytes; release drops them and requests garbage collection.
 */
package unnamed;

//对应于数据库的一条记录
public final class ByteRecord
{

	public byte[] data;

    public ByteRecord(byte[] bytes)
    {
        data = bytes;
    }
    public final void release()
    {
    	data = null;
    	System.gc();
	}
}
