/*
 * A Component that owns child components in an ActorGroup, paints and updates them after itself,
 * and shares its tree with the focus, hit-testing and visitor walks. addChild hands attach
 * notification to AppLauncher.runTask through ComponentAttachTask. removeChild first clears focus
 * held inside the child, then fires detached and child-removed events. Each container registers a
 * shared pointer listener that routes pointer events to the child under the point.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class Container extends Component {
    
    /**
     * Holds the child components. Painting, updating, hit testing and focus collection all iterate
     * it in its own order.
     */
    private final ActorGroup children;
    
    private final LinkedNodeList containerListeners;
    
    /**
     * One stateless instance, shared by all containers, that forwards pointer events to the child
     * under the point.
     */
    private static final PointerListener defaultContainerListener = 
            new DefaultPointerListener();
    
    /**
     * 
     * @param parent  optional, might be null
     */
    protected Container(Container parent, boolean visible) {
        // super(parent, visible) may already register this container with its parent. children and
        // containerListeners are assigned only afterwards, so nothing reached from the Component
        // constructor may use them.
        super(parent, visible);
        
        // Containers start unfocusable, so focus collection usually lists only their descendants.
        setFocusable(false);
        children = new ActorGroup();
        containerListeners = new LinkedNodeList();
        
        addPointerListener(defaultContainerListener);
    }
    
    public final void addChild(Component child) {
        // It does not set child's parent field. Component.setParent sets that field first and then
        // calls this method.
        children.addChild(child);
        
        AppLauncher.runTask(new ComponentAttachTask(this, child));
    }
    
    /**
     * Focus is cleared before the child is removed when the child or a component inside it has
     * it, so the screen does not keep focus on a detached component.
     */
    final boolean removeChild(Component child) {
        RootScreen screen = getScreen();
        Component focused = screen.getFocusedComponent();
        // Climbs from the focused component. Reaching child means the focus is on child or
        // somewhere inside it.
        while (focused != null && focused != child) {
            focused = focused.getParent();
        }
        if (focused != null) {
            screen.setFocusedComponent(null);
        }
        
        boolean removed;
        // Detach and child-removed events fire only when the child was actually removed.
        if ((removed = children.removeChild(child))) {
            child.fireDetached();
            
            for (ElementIterator it = containerListeners.iterator(); it.hasNext();) {
                ContainerListener listener = (ContainerListener) it.next();
                listener.onChildRemoved(this);
            }
        }
        
        return removed;
    }
    
    public final Component getChild(int index) {
        return (Component) children.getChild(index);
    }
    
    public final int getChildCount() {
        return children.size();
    }
    
    public final ElementIterator iterateChildren() {
        return children.iterator();
    }
    
    public final Component[] getChildren() {
        int size = children.size();

        Component[] cl = new Component[size];
        
        ElementIterator it = iterateChildren();
        int i = 0;
        // The i < size bound keeps the copy inside the array even if iteration yields more
        // elements than size reported.
        while (it.hasNext() && i < size) {
            cl[i] = (Component) it.next();
            i++;
        }
        
        return cl;
    }
    
    /**
     * Unlike Component.invalidate, a container with its own repaint variant flags its whole
     * subtree through a RepaintMarker visitor.
     */
    final void invalidate() {
        switch (skin.variant) {
            case 0:
            case 1:
                invalidateParent();
                break;
            default:
                visitAll(new RepaintMarker());
        }
    }
    
    void invalidateParent() {
        switch (parent.skin.variant) {
            case 0:
            case 1:
                parent.invalidateParent();
                break;
            default:
                parent.invalidate();
        }
    }
    
    protected void paint(Graphics graphics) {
        super.paint(graphics); 
        
        // Children's positions are relative to this container, so the origin is shifted by x,y for
        // them and restored afterwards.
        graphics.translate(x, y);
        children.paint(graphics);
        graphics.translate(-x, -y);
    }
    
    protected void update(long deltaMs) {
        super.update(deltaMs);
        
        // Children are updated after the container's own update.
        children.update(deltaMs);
    }
    
    public final void addContainerListener(ContainerListener listener) {
        containerListeners.addIfAbsent(listener);
    }
    
    public final Component[] getFocusableComponents() {
        LinkedNodeList sorted = new LinkedNodeList();
        collectFocusCandidates(sorted);
        
        // Components come out in collection order, depth-first through the tree, with each
        // focusable container before its children.
        Component[] cl = new Component[sorted.size()];
        for (int i = 0; i < cl.length; i++) {
            FocusCandidate candidate = (FocusCandidate) sorted.elementAt(i);
            cl[i] = candidate.component;
        }
        
        return cl;
    }
    
    final void collectFocusCandidates(LinkedNodeList list) {
        Component focused = getFocusedComponent();
        // The focused component is skipped at every level, so moveFocus never picks the component
        // it is moving away from.
        if (canFocus() && focused != this) {
            FocusCandidate candidate = new FocusCandidate(this,
                    getCenterX(), getCenterY());
            list.addIfAbsent(candidate);
        }
        
        for (ElementIterator it = children.iterator(); it.hasNext();) {
            Component component = (Component) it.next();
            // Child containers recurse without a canFocus check of their own. Their children still
            // go through canFocus, which includes ancestor visibility.
            if (component instanceof Container) {
                ((Container) component).collectFocusCandidates(list);
            } else {
                if (component.canFocus() && focused != component) {
                    FocusCandidate candidate = new FocusCandidate(component,
                            component.getCenterX(),
                            component.getCenterY());
                    list.addIfAbsent(candidate);
                }
            }
        }
    }
    
    /**
     * Takes absolute coordinates. When several children contain the point, the last one iterated
     * wins. It returns this when no child contains the point and null when the point is outside
     * this container.
     */
    public final Component getComponentAt(int absx, int absy) {
        Component compAt = null;
        
        for (ElementIterator it = children.iterator(); it.hasNext();) {
            Component component = (Component) it.next();
            if (component.containsPoint(absx, absy)) {
                if (component instanceof Container) {
                    component = ((Container) component)
                            .getComponentAt(absx, absy);
                    // A child container that contains the point returns at least itself, so the
                    // deepest hit is kept.
                    if (component != null) {
                        compAt = component;
                    }
                } else {
                    compAt = component;
                }
            }
        }
        
        if (compAt != null) {
            return compAt;
        }
        
        if (containsPoint(absx, absy)) {
            return this;
        }
        
        return null;
    }
    
    public final void visitAll(ComponentVisitor visitor) {
        // Pre-order: each container is visited before its children.
        visitor.accept(this);
        
        for (ElementIterator it = children.iterator(); it.hasNext();) {
            Component component = (Component) it.next();
            if (component instanceof Container) {
                ((Container) component).visitAll(visitor);
            } else {
                visitor.accept(component);
            }
        }
    }
    
    /**
     * Static and package-private so ComponentAttachTask can reach the private listener list after
     * the attach event.
     */
    static void fireChildAdded(Container container, Component component) {
        for (ElementIterator it = container.containerListeners.iterator(); 
                it.hasNext();) {
            ContainerListener listener = (ContainerListener) it.next();
            listener.onChildAdded(container);
        }
    }
}
