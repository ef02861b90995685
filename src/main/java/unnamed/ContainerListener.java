/*
 * A base listener that asks the container's layout manager for a new layout after a child is added
 * or removed. It does so only while the container is attached, and casts it to LayoutContainer, so
 * other containers must not be passed.
 */
package unnamed;

public class ContainerListener {
    
    public void onChildAdded(Container container) {
        if (!container.isAttached()) return;
        
        ((LayoutContainer) container).layoutManager.requestLayout();
    }
    
    public void onChildRemoved(Container container) {
        if (!container.isAttached()) return;
        
        ((LayoutContainer) container).layoutManager.requestLayout();
    }
    
    ContainerListener() { }
}
