/*
 * An EventSource subclass whose only constructor forwards a string to its superclass.
 */
package unnamed;

public final class ProtocolException extends EventSource
{
    public ProtocolException(String s)
    {
        super(s);
    }
}
