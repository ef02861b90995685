/*
 * Callback that EventBus.dispatch calls with each event a handler is matched to.
 */
package unnamed;

public interface EventHandler
{
	public void handle(final Event event);
}
