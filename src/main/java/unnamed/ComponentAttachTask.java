/*
 * Fires the component's attached event, then the container's child-added event, in that order, so
 * layout requests come after the child has taken its preferred size. A null component does
 * nothing.
 */
package unnamed;

final class ComponentAttachTask extends BackgroundTask {
    
    private Container container;
    
    private final Component component;

    ComponentAttachTask(Container parent, Component component) {
        this.container = parent;
        this.component = component;
    }

    public final void run() {
        if (component != null) {
            component.fireAttached();
            Container.fireChildAdded(container, component);
        }
    }
}
