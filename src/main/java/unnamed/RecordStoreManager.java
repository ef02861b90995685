/*
 * Wraps MIDP record store calls: opening with creation and private access, existence checks,
 * adding one record, clearing, deleting by name or prefix, and a check of enumeration order. Each
 * method other than openStore that opens a store closes it in a finally block, since MIDP keeps a
 * store open until it is closed as often as it was opened. addRecord rethrows
 * RecordStoreFullException unchanged and wraps other failures in RuntimeException.
 */
package unnamed;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;
import javax.microedition.rms.RecordStoreNotFoundException;

public final class RecordStoreManager
{


	public static RecordStore openStore(final String storeName)
	{
    	RecordStore store = null;
	    try
		{
	        store = RecordStore.openRecordStore(storeName,true);
			store.setMode(RecordStore.AUTHMODE_PRIVATE, true);
	    }
	    catch(RecordStoreException ex)
	    {
	        store = null;
			Log.log(ex);
	    }
	    return store;
	}
	public final boolean storeExists(final String storeName)
	{
		RecordStore store = null;
    	try
		{
	        store = RecordStore.openRecordStore(storeName, false);
			if(store != null)
			{
				return true;
			}else
			{
				return false;
			}
    	}
		catch(RecordStoreFullException ex)
		{
			// A full store still exists, so this counts as true.
			return true;
		}
		catch(RecordStoreNotFoundException ex)
		{
			return false;
		}
    	catch(RecordStoreException ex)
		{
			throw new RuntimeException(ex.getMessage());
		}
    	finally
		{
	        closeStore(store);
	    }
	}
	public static boolean closeStore(final RecordStore rs)
	{
		if(rs == null)
		{
			return false;
		}
		try
		{
	        rs.closeRecordStore();
			return true;
		}
	    catch(Exception ex)
	    {
			Log.log(ex);
			return false;
	    }
	}
	public final boolean addRecord(final String storeName,final ByteRecord b) throws RecordStoreFullException
	{
		// Returns false for a null name or null data without opening anything; a null ByteRecord
		// throws NullPointerException.
		if(storeName == null || b.data== null)
		{
			return false;
		}
		RecordStore store = null;
		boolean result = false;
    	try
		{
	        store = openStore(storeName);
	        store.addRecord(b.data, 0, b.data.length);
	        result = true;
		}
		catch(RecordStoreFullException ex)
		{
			// Passed on as the same checked exception through the generic rethrow, so callers such
			// as RecordAccessor.write can rely on their declared throws clause.
			throw rethrowUnchecked(ex);
		}
	    catch(Exception ex)
	    {
			Log.log(ex);
			throw new RuntimeException(ex.getMessage());
	    }
	    finally
	    {
	    	closeStore(store);
	    }
	    return result;
	}
	public final boolean verifyAppendToTail()
	{
		final String storeName = "testIsAppend2Tail";
		RecordStore store = null;
		boolean result = false;
    	try
		{
			// Adds record 1 and then record 2 to a scratch store and checks which one
			// enumerateRecords without a comparator yields first. 1 means insertion order and
			// gives true; 2 means reverse order and gives false.
			addRecord(storeName, new ByteRecord(new byte [] {1}));
			addRecord(storeName, new ByteRecord(new byte [] {2}));	
			store = RecordStore.openRecordStore(storeName,false);
			RecordEnumeration enumertor = store.enumerateRecords(null, null, false);
			if(enumertor.hasNextElement())
			{
				final int id = enumertor.nextRecordId();
				final byte[] r = store.getRecord(id);
				if(r[0] == 1)
				{
					result =  true;
				}
				else if(r[0] == 2)
				{
					result = false;
				}else
				{
					throw new RuntimeException("数据存储错误！");
				}
			}else
			{
				throw new RuntimeException("不应该到这里！");
			}		
		}
		catch(RecordStoreFullException ex)
		{
			throw new RuntimeException("出现异常：RecordStoreFullException");
		}
		catch(RecordStoreNotFoundException ex)
		{
			throw new RuntimeException("出现异常：RecordStoreNotFoundException");
		}
		catch(RecordStoreException ex)
		{
			throw new RuntimeException("出现异常：RecordStoreException");
		}
		finally
	    {
			// The store is closed before it is deleted, because MIDP refuses to delete a store
			// that is still open.
			closeStore(store);
	    	deleteStore(storeName);
	    }
		return result;
	}
	public final boolean clearStore(final String storeName)
	{
		RecordStore store = null;
    	try
    	{
    		store = openStore(storeName);
    		// keepUpdated set to true keeps the enumeration in step with the deletions made while
    		// iterating.
    		RecordEnumeration enumeration = store.enumerateRecords(null, null, true);
    		int count = 0;
    		while (enumeration.hasNextElement())
			{
    			store.deleteRecord(enumeration.nextRecordId());
			}
    		Log.log("delete all the records in the store: " + store.getName());
			return true;
    	}
	    catch(Exception ex)
	    {
			Log.log(ex);
			return false;
	    }
	    finally
	    {
	    	closeStore(store);
	    }
	}
	/**
	 * Returns true only when the store was deleted. A missing store is logged; other failures
	 * return false without logging.
	 */
	public static boolean deleteStore(final String storeName)
	{
		try 
		{
			RecordStore.deleteRecordStore(storeName);
			Log.log("Delete " + storeName + " successfully!");
			return true;
		} catch (RecordStoreNotFoundException e) {
			Log.log(storeName + " not existed!");
			return false;
		} catch (RecordStoreException e) {
			return false;
		}
	}
	public final void deleteStoresWithPrefix(final String prefix)
	{
		if(prefix == null)
    	{
			return;
    	}
    	// listRecordStores returns null when the suite owns no stores, hence the check.
    	String[] avalibleStores = RecordStore.listRecordStores();
    	if(avalibleStores == null || avalibleStores.length < 1)
    	{
    		return;
    	}
    	for(int i=0;i<avalibleStores.length;i++)
        {
    		final String storeName = avalibleStores[i];
    		// indexOf equal to 0 means the name starts with the prefix, so prefix cache removes
    		// cacheA but not mycache.
    		if(storeName!= null && storeName.indexOf(prefix)==0)
    		{
    			deleteStore(storeName);
    		}
        }
	}
	//不声明受检异常而原样抛出
	private static <T extends Throwable> RuntimeException rethrowUnchecked(final Throwable thrown) throws T
	{
		throw (T)thrown;
	}

}
