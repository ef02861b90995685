/*
 * Many-to-many map between event types and listeners, kept in two tables. forward maps an event
 * type to its vector of listeners, and reverse maps a listener to the event types it joined.
 * register updates both tables, unregister walks reverse to strip the listener from each of its
 * forward lists, and getListeners iterates the list for one type.
 */
package unnamed;

import java.util.Hashtable;
import java.util.Vector;

/** 监听器注册表
 */
public class ListenerRegistry {
	
	private Hashtable forward = new Hashtable();
	
	private Hashtable reverse = new Hashtable();

	public ListenerRegistry() {
	}

	public final void register(Object eventType, Object listener) {
		addTo(eventType, listener, forward);
		addTo(listener, eventType, reverse);
	}

	/**
	 * Adding a value that is already present moves it to the end. A list therefore holds no
	 * duplicates by equals, and its order reflects the latest registration.
	 */
	private static void addTo(Object key, Object listener, Hashtable target) {
		Vector list;
		Object o = target.get(key);
		if (o instanceof Vector)
			list = (Vector) o;
		else {
			list = new Vector();
			target.put(key, list);
		}
		if (list.contains(listener))
			list.removeElement(listener);
		list.addElement(listener);
	}

	/**
	 * Returns true only if the listener was removed from at least one event list, and false for an
	 * unknown listener. Event vectors emptied here stay in forward.
	 */
	public final boolean unregister(Object listener) {
		boolean result = false;
		int counter = 0;
		Object o = reverse.get(listener);
		if (o instanceof Vector) {
			Vector events = (Vector) o;
			for (int i = 0; i < events.size(); i++) {
				Object eventType = events.elementAt(i);
				Vector updatingList = (Vector) forward.get(eventType);
				boolean updated = updatingList.removeElement(listener);
				if (updated)
					counter++;
			}
			reverse.remove(listener);
		}
		if (counter > 0)
			result = true;
		return result;
	}

	public final ElementIterator getListeners(Object eventType) {
		Object listeners = forward.get(eventType);
		if (listeners instanceof Vector) {
			Vector list = (Vector) listeners;
			// Wraps the stored vector in a TextUtils. A type with no registrations gets an empty
			// iterator rather than null.
			return new TextUtils(list);
		} else {
			return new EmptyElementIterator();
		}
	}
}
