/*
 * Answers reads for a store from an in-memory index once addAll has loaded it, and from the
 * RecordDao otherwise. The store name of the passed record or template picks the cached group.
 * Insert and update write to the backend first and then change a loaded group. Deletes change the
 * cache only when the backend reports success. Save checks the cache before it writes. Changes
 * made to the RecordDao directly are not seen by a loaded group.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.rms.RecordStoreFullException;

//在记录存储之上加一层按组缓存的索引
public final class CachedItemStore implements TransferInfoStore
{
	private RecordDao backend;
	private KeyedVectorTable index;
	
	CachedItemStore(final RecordDao store)
	{
		this.backend = store;
		index = new KeyedVectorTable();
	}
	public final void addAll(final RecordEntity[] items)
	{
		if(items == null || items.length <= 0)
		{
			return;
		}
		for(int i=0;i<items.length;i++)
		{
			final RecordEntity template = items[i];
			// The group is created even when the backend has no rows, so that store is then served
			// from an empty cache rather than from the backend.
			index.createGroup(template.getStoreName());
			
			final Vector records = backend.listAll(template);
			if(records != null && records.size() > 0)
			{
				// Counts the rows already deleted. With ids A, B, A, A, the third row is deleted
				// at position 2 and the fourth at 3 - 1 = 2.
				int removed = 0;
				for(int j=0;j< records.size();j++)
				{
					final RecordEntity item = (RecordEntity)records.elementAt(j);
					// A duplicate id in the backend fails here and that row is deleted by its
					// position, less the rows already deleted before it.
					final boolean successful = index.addEntry(template.getStoreName(), item.getId(), item);
					//如果创建索引失败
					if(!successful)
					{
						//从数据库删除此元素
						backend.deleteRecordAt(template, j - removed++);
					}
				}
			}
		}	
	}
	public final void insert(final RecordEntity record) 
	{
		try
		{
			// The record is written to the backend before the duplicate check, so a
			// RecordException for an id already cached comes after that write.
			backend.insert(record);
			final String group = record.getStoreName();
			if(index.hasGroup(group))
			{
				if(index.containsKey(group, record.getId()))
				{
					throw new RecordException();
				}else
				{
					index.addEntry(group, record.getId(), record);
				}
			}
		}
		catch(final Throwable thrown)
		{
			// Any throwable, checked ones included, leaves unwrapped, though insert declares none.
			throw rethrowUnchecked(thrown);
		}
	}
	public final void update(final RecordEntity record) throws RecordStoreFullException
	{
		backend.update(record);
		final String group = record.getStoreName();
		if(index.hasGroup(group))
		{
			// The backend deletes the old record and adds the new one, so the cache does the same.
			index.removeEntry(group, record.getId());
			index.addEntry(group, record.getId(), record);
		}
	}
	public final boolean deleteAll(final RecordEntity template)
	{
		final boolean result = backend.deleteAll(template);
		final String group = template.getStoreName();
		if(result && index.hasGroup(group))
		{
			// Emptying the store drops the whole cached group, forcing later reads to the backend.
			index.removeGroup(group);
		}
		return result;
	}
	public final boolean delete(final RecordEntity record)
	{
		final boolean result = backend.delete(record);
		final String group = record.getStoreName();
		if(result && index.hasGroup(group))
		{
			index.removeEntry(group, record.getId());
		}
		return result;
	}
	public final boolean deleteById(RecordEntity template, String id)
	{
		final boolean result = backend.deleteById(template, id);
		final String group = template.getStoreName();
		if(result && index.hasGroup(group))
		{
			index.removeEntry(group, id);
		}
		return result;
	}
	public final RecordEntity findLast(RecordEntity template)
	{
		final String group = template.getStoreName();
		if(index.hasGroup(group))
		{
			// For a loaded group with no entries, Vector.lastElement throws NoSuchElementException
			// rather than returning null.
			return (RecordEntity)index.getLast(group); 
		}
		else
		{
			return backend.findLast(template);
		}			
	}
	public final RecordEntity findAt(RecordEntity template, int position)
	{
		String group = template.getStoreName();
		if(index.hasGroup(group))
		{
			return (RecordEntity)index.getAt(group, position);
		}
		else
		{
			return backend.findAt(template,position);
		}	
	}
	public final RecordEntity findById(RecordEntity template, String id)
	{
		String group = template.getStoreName();
		if(index.hasGroup(group))
		{
			return (RecordEntity)index.getEntry(group, id);
		}
		else
		{
			return backend.findById(template,id);
		}			
	}
	public final Vector query(RecordEntity template, int startIndex, int page)
	{
		String group = template.getStoreName();
		if(index.hasGroup(group))
		{
			// The cached path clamps a negative start to 0 and stops at the end of the list, so it
			// may return fewer than page items.
			return index.getRange(group, startIndex, page);
		}
		else
		{
			return backend.query(template,startIndex,page);
		}
		
	}
	public final Vector listAll(RecordEntity template)
	{
		String group = template.getStoreName();
		if(index.hasGroup(group))
		{
			// Returns a new Vector, so callers may change it without touching the index.
			return index.getAll(group);
		}
		else
		{
			return backend.listAll(template);	
		}
		
	}
	public final int count(RecordEntity template)
	{
		String group = template.getStoreName();
		if(index.hasGroup(group))
		{
			return index.sizeOf(group);
		}
		else
		{
			return backend.count(template);
		}
	}
	public final void save(RecordEntity template)
	throws RecordNotFoundException
	{
		String group = template.getStoreName();
		boolean ok = true;
		if(index.hasGroup(group))
		{
			ok = index.replaceEntry(template.getStoreName(), template.getId(), template);
		}
		if(ok)
		{
			backend.save(template);	
		}
		else
		{
			// Reached only when the store is loaded and has no entry with this id; the backend is
			// not touched in that case.
			throw new RecordNotFoundException();
		}		
	}
	//不声明受检异常而原样抛出
	private static <T extends Throwable> RuntimeException rethrowUnchecked(final Throwable thrown) throws T
	{
		// T is erased, so the cast is not checked at runtime and the throwable passes through as
		// it is; the RuntimeException return type only lets callers write throw before the call.
		throw (T)thrown;
	}
}
