/*
 * Keys listeners by both hash codes joined with a dot, e.g. 17 and 42 give 17.42.
 */
package unnamed;

public final class PairListenerRegistry extends ListenerRegistry
{
	public final ElementIterator listenersForPair(final Object a,final Object b)
	{
		return getListeners(a.hashCode()+"."+b.hashCode());
	}
}
