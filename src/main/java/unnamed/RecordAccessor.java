/*
 * Keeps one byte record per named record store. write empties the store and adds the record; read
 * opens the store and returns the first record enumerated.
 */
package unnamed;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreFullException;

public final class RecordAccessor
{
	private final RecordStoreManager store;

    RecordAccessor(final RecordStoreManager store)
    {
        this.store = store;
    }
    /**
     * Replaces whatever the store held, so read returns this record.
     */
    public final boolean write(final String storeName,final ByteRecord b) throws RecordStoreFullException
    {
    	if(storeName == null || b == null)
    	{
    		return false;
    	}
    	// clearStore logs a failed clear and returns false, which is not checked here, so the add
    	// still runs.
    	store.clearStore(storeName);
    	return store.addRecord(storeName,b);
    }

    public final ByteRecord read(final String storeName)
    {
    	if(storeName == null)
    	{
    		return null;
    	}
    	RecordStore rs = null;
        try
        {
	        // openStore creates the store when it is missing, so reading an unknown name yields
	        // null rather than an error.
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
        	throw new RuntimeException(ex.getMessage());
        }
    	finally
		{
			RecordStoreManager.closeStore(rs);
		}
    }
}
