/*
 * Stores records in named groups, each held twice: in an id-to-record Hashtable for lookup and in
 * a Vector that keeps insertion order for position, range and last-element reads. Every method
 * that changes a group updates both, so the two hold the same records. A group must first be made
 * by createGroup before addEntry can store in it.
 */
package unnamed;

import java.util.Hashtable;
import java.util.Vector;

public final class KeyedVectorTable
{
	private Hashtable groups;
	private Hashtable lists;
	
	public KeyedVectorTable()
	{
		groups = new Hashtable();
		lists = new Hashtable();
	}
	public final void createGroup(String group)
	{
		if(groups.get(group) == null)
		{
			final Hashtable map = new Hashtable();
			groups.put(group, map);
		}
		if(lists.get(group) == null)
		{
			final Vector list = new Vector();
			lists.put(group, list);
		}
	}
	public final boolean hasGroup(final String group)
	{
		if(groups.get(group) != null)
		{
			return true;
		}else
		{
			return false;
		}
	}
	public final boolean containsKey(final String group ,final String recordId)
	{
		final Object obj = groups.get(group);
		if(obj instanceof Hashtable)
		{
			final Hashtable map = (Hashtable)obj;
			final Object item = map.get(recordId);
			if(item != null)
			{
				return true;
			}else
			{
				return false;
			}
		}else	
		{
			return false;
		}
	}
	/**
	 * Returns false on a duplicate id and leaves the group unchanged. For a group never created,
	 * groups.get yields null and map.put throws NullPointerException.
	 */
	public final boolean addEntry(final String group , final String recordId , final Object record)
	{
		if(containsKey(group, recordId))
		{
			return false;
		}
		final Hashtable map = (Hashtable)groups.get(group);
		map.put(recordId, record);
		final Vector list = (Vector)lists.get(group);
		list.addElement(record);
		return true;
	}
	public final void removeGroup(String group)
	{
		groups.remove(group);
		lists.remove(group);
	}
	public final void removeEntry(final String group , final String recordId)
	{
		Object obj = groups.get(group);
		Object item = null;
		if(obj instanceof Hashtable)
		{
			final Hashtable map = (Hashtable)obj;
			item = map.remove(recordId);
		}
		if(item != null)
		{
			obj = lists.get(group);
			if(obj instanceof Vector)
			{
				final Vector vec = (Vector)obj;
				// Vector.removeElement drops the first element equal to the removed record, which
				// keeps the list matching the map.
				vec.removeElement(item);
			}
		}	
	}
	public final Object getLast(final String group)
	{
		final Object obj = lists.get(group);
		if(obj instanceof Vector)
		{
			final Vector vec = (Vector)obj;
			// Throws NoSuchElementException for an existing empty group; a missing group gives
			// null.
			return vec.lastElement();
		}
		return null;
	}
	public final Object getAt(final String group , final int index)
	{
		final Object obj = lists.get(group);
		if(obj instanceof Vector)
		{
			final Vector vec = (Vector)obj;
			return vec.elementAt(index);
		}
		return null;
	}
	public final Object getEntry(final String group , final String recordId)
	{
		final Object obj = groups.get(group);
		if(obj instanceof Hashtable)
		{
			final Hashtable map = (Hashtable)obj;
			return map.get(recordId);
		}
		return null;
	}
	public final Vector getRange(final String group , int startIndex , final int size)
	{
		final Vector result = new Vector();
		final Object obj = lists.get(group);
		if(obj instanceof Vector)
		{
			final Vector vec = (Vector)obj;
			if(startIndex < 0)
			{
				startIndex = 0;
			}
			// endIndex is fixed after the clamping. Start -3 with size 5 on four items reads 0 to
			// 3; start 2 with size 5 reads 2 and 3.
			for(int endIndex = startIndex + size; startIndex < endIndex && startIndex < vec.size(); startIndex++)
			{
				final Object item = vec.elementAt(startIndex);
				result.addElement(item);
			}
		}
		return result;
	}
	/**
	 * Returns a copy of the group's list, or null for a missing group, where getRange would give
	 * an empty Vector.
	 */
	public final Vector getAll(final String group)
	{
		final Object obj = lists.get(group);
		if(obj instanceof Vector)
		{
			final Vector vec = (Vector)obj;
			final Vector result = new Vector();
			for(int i=0;i<vec.size();i++)
			{
				final Object item = vec.elementAt(i);
				result.addElement(item);
			}
			return result;
		}
		return null;
	}
	public final int sizeOf(final String group)
	{
		final Object obj = lists.get(group);
		if(obj instanceof Vector)
		{
			final Vector vec = (Vector)obj;
			return vec.size();
		}
		return 0;
	}
	public final boolean replaceEntry(final String group , final String recordId , final Object data)
	{
		if(containsKey(group, recordId))
		{
			final Hashtable map = (Hashtable)groups.get(group);
			final Object oldObj = map.get(recordId);
			//hash表替换元素
			map.put(recordId, data);
			
			final Vector vec = (Vector)lists.get(group);
			// The old record's position is found by equals, so the new record takes the same place
			// in insertion order.
			final int position = vec.indexOf(oldObj);
			vec.setElementAt(data, position);
			return true;
		}
		return false;
	}

}
