package unnamed;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public final class RecordAccessor
{
	private final RecordStoreManager store;

    RecordAccessor(final RecordStoreManager store)
    {
        this.store = store;
    }
    public final boolean write(final String fromStoreName,final ByteRecord b)
    {
    	if(fromStoreName == null || b == null)
    	{
    		return false;
    	}
    	return store.addRecord2(fromStoreName,b);
    }

    /**
     * Returns only the first enumerated record, or null if the store is empty; the store is closed
     * either way.
     */
    public final ByteRecord read(final String storeName)
    {
    	if(storeName == null)
    	{
    		return null;
    	}
    	RecordStore rs = null;
        try
        {
	        rs = RecordStoreManager.openStore(storeName);
	    	RecordEnumeration enumerator = rs.enumerateRecords(null, null,false);
	    	if(enumerator.hasNextElement())
	    	{
	    		return new ByteRecord(enumerator.nextRecord());
	    	}else
	    	{
	    		return null;
	    	}
        }
        catch(Exception ex)
        {
        	// Failures are rethrown unchecked with only the message kept.
        	throw new RuntimeException(ex.getMessage());
        }
    	finally
		{
			RecordStoreManager.closeStore(rs);
		}
    }
}
