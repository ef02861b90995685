/*
 * Delivers each event to handlers found by its type and source together, then by type, then by
 * source, then in a general list, in that order. A handler found in several of these places is
 * called only once per dispatch. The single instance is created on the first getInstance call.
 */
package unnamed;

import java.util.Vector;

public final class EventBus
{
	private static EventBus instance;
	private Vector handlers;
	private ListenerRegistry typeRegistry;
	private ListenerRegistry sourceRegistry;
	private PairListenerRegistry pairRegistry;
	
	
	
	private EventBus()
	{
		handlers = new Vector();
		typeRegistry = new ListenerRegistry();	
		sourceRegistry = new ListenerRegistry();	
		pairRegistry = new PairListenerRegistry();	
	}
	public static EventBus getInstance()
	{
		if(instance == null)
		{
			instance = new EventBus();
		}
		return instance;
	}
	public final void subscribeType(final EventHandler handler,final EventType type)
	{
		typeRegistry.register(type, handler);
	}
	public final void subscribeSource(final EventHandler handler,final EventSource source)
	{
		sourceRegistry.register(source, handler);
	}
	/**
	 * Removes the handler from every registry and from the general list at once.
	 */
	public final void unsubscribe(final EventHandler handler)
	{
		handlers.removeElement(handler);
		sourceRegistry.unregister(handler);
		typeRegistry.unregister(handler);
		pairRegistry.unregister(handler);
	}
	public final void dispatch(final Event event)
	{
		if(event == null)
		{
			return;
		}
		// Shared by all four passes, so a handler already called in an earlier pass is skipped
		// later.
		final Vector notified = new Vector();
		ElementIterator iterator = pairRegistry.listenersForPair(event.getType(), event.getSource());
		deliver(event, iterator, notified);
		iterator = typeRegistry.getListeners(event.getType());
		deliver(event, iterator, notified);
		iterator = sourceRegistry.getListeners(event.getSource());
		deliver(event, iterator, notified);
		iterator = new TextUtils(handlers);
		deliver(event, iterator, notified);
	}
	private static void deliver(final Event event ,final ElementIterator iterator,final Vector notifiedHandlers)
	{
		while(iterator.hasNext())
		{
			final EventHandler handler = (EventHandler)iterator.next();
			// A handler counts as notified even when it throws; the exception is logged and
			// delivery goes on with the rest.
			if(!notifiedHandlers.contains(handler))
			{
				try 
				{
					handler.handle(event);
				}
				catch(final Exception ex)
				{
					Log.log(ex);
				}
				notifiedHandlers.addElement(handler);
			}
		}
	}
}
