/*
 * Pairs an event's source, wrapped as an EventSource, with its type.
 */
package unnamed;

public class Event
{
	private EventSource source;
	private EventType type;
	
	
	public Event(final Object object)
	{
		source = new EventSource(object); 
		// Uses the runtime class, so each Event subclass gets its own type.
		type = new EventType(getClass());
	}
	public final EventSource getSource()
	{
		return source;
	}
	public final EventType getType()
	{
		return type;
	}
	public String toString()
	{
		final StringBuffer sb = new StringBuffer();
		sb.append("source: ").append(source).append(", type: ").append(type);
		return sb.toString();
	}
}
