/*
 * Keeps key-to-value and value-to-key tables in step, so an entry is read by its key and removed
 * by its value.
 */
package unnamed;

import java.util.Hashtable;

//双向字典
public final class BiMap
{
	private Hashtable forward;
	private Hashtable backward;
	
	public BiMap()
	{
		forward = new Hashtable();
		backward = new Hashtable();
	}
	public final synchronized void put(final Object key,final Object value)
	{
		forward.put(key, value);
		backward.put(value, key);
	}
	public final Object get(final Object key)
	{
		return forward.get(key);
	}
	public final synchronized void removeValue(final Object value)
	{
		// The backward table gives the key needed to remove the matching forward entry.
		final Object key = backward.get(value);
		backward.remove(value);
		if (key != null)
			forward.remove(key);
	}
}
