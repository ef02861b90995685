/*
 * Wraps any object so that two sources are equal and hash alike when their wrapped values are. The
 * value must not be null, because equals, hashCode and toString all call it.
 */
package unnamed;

public class EventSource
{
	private Object value;
	
	public EventSource(Object o)
	{
		value = o;
	}
	public boolean equals(final Object o)
	{
		if(!(o instanceof EventSource))
		{
			return false;
		}else
		{
			final EventSource other = (EventSource)o;
			return other.value.equals(value);
		}
	}
	public int hashCode()
	{
		return value.hashCode();
	}
	public String toString()
	{
		final StringBuffer sb = new StringBuffer();
		sb.append(this.getClass().getName()).append(" ").append(value.toString());
		return sb.toString();
	}
}
