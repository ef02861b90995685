/*
 * A base UI element kept in a tree of Container parents: it holds a position relative to its
 * parent, a size, text, an integer state, a skin that paints it, and separate listener lists for
 * component, key and pointer events. Text, state, position and size changes reach component
 * listeners only after the attached flag is set, which DefaultComponentListener.onAttached does
 * through markAttached. Invalidation climbs the parent chain according to each skin's variant.
 * Absolute coordinates, visibility and the RootScreen are found by walking parents, and moveFocus
 * picks the next focus target from candidates the screen collects.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class Component extends Actor {
		
    /**
     * x and y are relative to the parent's origin; getAbsLeft and getAbsTop add the ancestors'
     * offsets. A width or height still at 0 when onAttached runs is replaced by the preferred
     * size.
     */
    int x = 0, y = 0, width = 0, height = 0;
	Container parent = null;
         
    /**
     * Changing it through setState notifies onStateChanged only when the value differs and the
     * component is attached.
     */
    private int state;

        
    
    /**
     * Paints the component. Its variant decides whether invalidate repaints here or passes the
     * request up to the parent chain. paint, getCenterX and getPreferredWidth dereference it, so
     * it must not be null.
     */
    ComponentSkin skin = null;
    /**
     * Set to "" by the constructor. setText calls equals on the new value, so passing null throws
     * NullPointerException.
     */
    private String text;
    
    /**
     * Each list is filled through addIfAbsent, so registering the same listener twice keeps a
     * single entry.
     */
    private final LinkedNodeList componentListeners;
    private final LinkedNodeList keyListeners;
    private final LinkedNodeList pointerListeners;
        
    /**
     * This is set by DefaultComponentListener.onAttached. Before that, text, state, position and
     * size changes notify no listeners.
     */
    private boolean attached = false;
    
    /**
     * Only one of the conditions canFocus checks. Container clears it in its constructor.
     */
    private boolean focusable = true;
    
    /**
     * One shared instance registered by every Component's constructor. It drives repaints and
     * finishes attaching.
     */
    private static final ComponentListener defaultListener = new DefaultComponentListener();
    
    /**
     * The constructors here do not register it. It acts on a component only once passed to
     * addKeyListener.
     */
    public static final KeyListener defaultKeyListener = new DirectionKeyHandler();
    
    {
        // The instance initializer runs before the constructor body, so the lists exist when
        // addComponentListener is called below.
        componentListeners = new LinkedNodeList();
        keyListeners = new LinkedNodeList();
        pointerListeners = new LinkedNodeList();
    }
    
    /**
     * The default listener is added before setText and setState. Because attached is still false,
     * those calls fire nothing.
     */
    Component() {        
        addComponentListener(defaultListener);
	setText("");
        // setSkin binds the skin to this component. It must run before anything that touches skin,
        // such as the setState call below or invalidate.
        setSkin(ComponentSkin.createDefault());
		
	// A state of 0 equals the field default, so this call never changes anything or notifies
	// listeners.
	setState(0);
    }
    
    /**
     * setParent registers this component with a non-null parent through Container.addChild. A null
     * parent leaves it without one.
     */
    protected Component(Container parent) {
        this();
	setParent(parent);
    }
    
    /**
     * Visibility is set before setParent, so the component already has its final visibility when
     * the parent takes it in.
     */
    protected Component(Container parent, boolean visible) {
        this();
        setVisible(visible);
        setParent(parent);
    }
    
    /**
     * All drawing is delegated to the skin. Container adds its children's painting on top of this.
     */
    protected void paint(Graphics graphics) {
        skin.paint(graphics);
    }
    
    protected void update(long deltaMs) {    }
    
    /**
     * Skins of variant 0 or 1 never flag themselves. They ask the parent chain to repaint instead.
     * For example, a variant 1 component in a variant 2 container ends in that container's
     * invalidate.
     */
    void invalidate() {
        switch (skin.variant) {
            case 0:
            case 1:
                invalidateParent();
                break;
            default:
                skin.needsRepaint = true;
        }
    }
    
    /**
     * Skips ancestors whose skin variant is 0 or 1 and invalidates the first ancestor with another
     * variant. It dereferences parent at each step, so such an ancestor must exist.
     */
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
        
    public final void fireKeyPressed(int keyCode) {
        // Dispatch runs over the array copy from getKeyListeners, so a listener that calls
        // removeKeyListener during the callback does not change the current loop.
        KeyListener[] listeners = getKeyListeners();
        for (int i = 0; i < listeners.length; i++)
            listeners[i].keyPressed(this, keyCode);
    }
    
    public final void fireKeyReleased(int keyCode) {
        KeyListener[] listeners = getKeyListeners();
        for (int i = 0; i < listeners.length; i++)
            listeners[i].keyReleased(this, keyCode);
    }
    
    public final void fireKeyRepeated(int keyCode) {
        KeyListener[] listeners = getKeyListeners();
        for (int i = 0; i < listeners.length; i++)
            listeners[i].keyRepeated(this, keyCode);
    }
    
    /**
     * Returns an empty array when there are no key listeners. Otherwise it copies them in
     * iteration order into an array sized to the list.
     */
    private KeyListener[] getKeyListeners() {
        if (keyListeners == null || keyListeners.size() == 0) {
            return new KeyListener[0];
        }
        
        int i = 0;
        KeyListener[] newListeners =
                new KeyListener[keyListeners.size()];
        for (ElementIterator it = keyListeners.iterator(); it.hasNext();) {
            newListeners[i] = (KeyListener) it.next();
            i++;
        }
        
        return newListeners;
    }
    
    public final void firePointerPressed(int x, int y) {
        // Unlike key dispatch, pointer events iterate the live list directly, without a copy.
        for (ElementIterator it = pointerListeners.iterator(); it.hasNext();) {
            PointerListener l = (PointerListener) it.next();
            l.pointerPressed(this, x, y);
        }
    }
    
    public final void firePointerReleased(int x, int y) {
        for (ElementIterator it = pointerListeners.iterator(); it.hasNext();) {
            PointerListener l = (PointerListener) it.next();
            l.pointerReleased(this, x, y);
        }
    }
    
    public final void firePointerDragged(int x, int y) {
        for (ElementIterator it = pointerListeners.iterator(); it.hasNext();) {
            PointerListener l = (PointerListener) it.next();
            l.pointerDragged(this, x, y);
        }
    }
        
    /**
     * Not gated by attached, because DefaultComponentListener.onAttached is the call that sets
     * that flag.
     */
    final void fireAttached() {
        for (ElementIterator it = componentListeners.iterator(); it.hasNext();) {
            ComponentListener cl = (ComponentListener) it.next();
            cl.onAttached(this);
        }
    }
    
    /**
     * Every component listener is notified, whatever the attached flag holds.
     */
    final void fireDetached() {
        for (ElementIterator it = componentListeners.iterator(); it.hasNext();) {
            ComponentListener cl = (ComponentListener) it.next();
            cl.onDetached(this);
        }
    }
    
    protected final void fireTextChanged() {
        // Before attachment, text changes, including the constructor's setText(""), notify nobody.
        if (!attached) return;

        for (ElementIterator it = componentListeners.iterator(); it.hasNext();) {
            ComponentListener cl = (ComponentListener) it.next();
            cl.onTextChanged(this);
        }
    }
    
    /**
     * Focus events are not gated by attached. The default listener responds to them with
     * invalidate.
     */
    final void fireFocusGained() {
        for (ElementIterator it = componentListeners.iterator(); it.hasNext();) {
            ComponentListener cl = (ComponentListener) it.next();
            cl.onFocusGained(this);
        }
    }

    final void fireFocusLost() {
        for (ElementIterator it = componentListeners.iterator(); it.hasNext();) {
            ComponentListener cl = (ComponentListener) it.next();
            cl.onFocusLost(this);
        }
    }
    
    public final void addComponentListener(ComponentListener listener) {
        componentListeners.addIfAbsent(listener);
    }
    
    public final void addKeyListener(KeyListener listener) {
        keyListeners.addIfAbsent(listener);
    }
    
    /**
     * Returns the list's result, which reports whether the listener was present.
     */
    public final boolean removeKeyListener(KeyListener listener) {
        return keyListeners.remove(listener);
    }
    
    /**
     * This also removes the DefaultPointerListener that Container registers, which stops presses
     * from being routed to the container's children.
     */
    public final void clearPointerListeners() {
        pointerListeners.clear();
    }
    
    public final void addPointerListener(PointerListener listener) {
        pointerListeners.addIfAbsent(listener);
    }
    
    public final boolean isAttached() {
        return attached;
    }
    
	public final void setState(int state) {
            // An unchanged state is a no-op. A change is always stored, but it notifies listeners
            // only when attached.
            if (this.state != state) {
                this.state = state;

                if (attached) {
                    ElementIterator it = componentListeners.iterator();
                    while (it.hasNext()) {
                        ComponentListener listener =
                                (ComponentListener) it.next();
                        listener.onStateChanged(this);
                    }
                }
            }
	}
		
	public final int getState() {
            return state;
	}
	
	public void setText(String text) {
            // Comparison uses equals, so setting equal text fires nothing.
            if (!text.equals(this.text)) {
                this.text = text;
                fireTextChanged();
            }
	}
	
	public final String getText() {
            return text;
	}
	
	public final ComponentSkin getSkin() {
            return skin;
	}
	
	public final void setSkin(ComponentSkin skin) {
            // skin.setComponent is called on the argument, so a null skin throws here. A skin
            // change triggers no invalidate.
            this.skin = skin;
            skin.setComponent(this);
	}
	
    public final Container getParent() {
        return parent;
    }
    
    public final Component getRoot() {
        // Walks parent links to the topmost ancestor. A component without a parent is its own
        // root.
        Component root = this, tmp = parent;
        while (tmp != null) {
            root = tmp;
            tmp = tmp.parent;
        }
        
        return root;
    }

    public final int getX() {
        return x;
    }

    public final int getY() {
        return y;
    }

    public final int getAbsLeft() {
        // Adds x up the parent chain. For example, x=5 in a parent at x=10 inside a root at x=0
        // gives 15.
        return parent == null ? x : parent.getAbsLeft() + x;
    }
    
    /**
     * A scroll panel's children stand higher on the screen by the panel's scroll offset.
     */
    public final int getAbsTop() {
        // Each level subtracts only its direct parent's scroll, and the recursion covers scroll
        // panels higher up. For example, y=40 under a panel at absolute top 100 scrolled by 30
        // gives 110.
        return parent == null ? y : parent.getAbsTop() + y - (parent instanceof ScrollPanel ? ((ScrollPanel) parent).getScrollY() : 0);
    }
    
    public final int getWidth() {
        return width;
    }

    public final int getHeight() {
        return height;
    }
    
    /**
     * Preferred size is the skin's default size. onAttached and fitToPreferredSize apply it.
     */
    public final int getPreferredWidth() {
        return skin.getDefaultWidth();
    }

    public final int getPreferredHeight() {
        return skin.getDefaultHeight();
    }
    
    public final void setX(int x) {
        // Both setters go through setPosition or setSize, so the change check and the listener
        // firing happen in one place.
        setPosition(x, y);
    }
    
    public final void setY(int y) {
        setPosition(x, y);
    }
    
    public final void setWidth(int width) {
        setSize(width, height);
    }

    public final void setHeight(int height) {
        setSize(width, height);
    }

    public final void setPosition(int x, int y) {
        // Moving on both axes at once fires onPositionChanged only once. The default listener
        // answers it by invalidating the parent.
        if (this.x != x || this.y != y) {
            this.x = x;
            this.y = y;
            
            if (attached) {
                ElementIterator it = componentListeners.iterator();
                while (it.hasNext()) {
                    ComponentListener listener = 
                            (ComponentListener) it.next();
                    listener.onPositionChanged(this);
                }
            }
        }
    }

    /**
     * Not final, so subclasses may override it. setBounds, setBoundsCorners and fitToPreferredSize
     * all go through it.
     */
    public void setSize(int width, int height) {
        if (this.width != width || this.height != height) {
            this.width = width;
            this.height = height;
            
            if (attached) {
                ElementIterator it = componentListeners.iterator();
                while (it.hasNext()) {
                    ComponentListener listener = 
                            (ComponentListener) it.next();
                    listener.onSizeChanged(this);
                }
            }
        }            
    }

    public final void setBounds(int x, int y, int width, int height) {
        // Position and size are applied separately, so an attached component can receive
        // onPositionChanged and onSizeChanged in that order.
        setPosition(x, y);
        setSize(width, height);
    }

    public final void setBoundsCorners(int left, int top, int right, int bottom) {
        setPosition(left, top);
        // For example, corners (10,20) and (50,80) give position (10,20) and size 40 by 60.
        // Nothing stops right < left from giving a negative width.
        setSize(right - left, bottom - top);
    }
    
    public final void fitToPreferredSize() {
        int width = getPreferredWidth();
        int height = getPreferredHeight();
        setSize(width, height);
    }
    
    public final void setFocusable(boolean focusable) {
        this.focusable = focusable;
    }

    public final boolean canFocus() {
        // isVisible also checks ancestors, so a focusable component inside a hidden container
        // cannot take focus.
        if (focusable && isVisible() && isActive() && !isRemoved()) {
            return true;
        } else {
            return false;
        }
    }
    
    protected Component getFocusedComponent() {
        // Goes through getScreen, so the component must sit under a RootScreen.
        return getScreen().getFocusedComponent();
    }
    
    public final boolean hasFocus() {
        if (getFocusedComponent() == this) {
            return true;
        } else {
            return false;
        }
    }
    
    public final boolean requestFocus()
    {
        RootScreen screen = getScreen();
        Component focused = screen.getFocusedComponent();
        // Returns false without changing anything when the component cannot take focus or already
        // has it.
        if (canFocus() && focused != this) {
            screen.setFocusedComponent(this);
            return true;
        }
        
        return false;
    }
    
    public final int getCenterX() {
        return skin.getCenterX();
    }

    public final int getCenterY() {
        return skin.getCenterY();
    }
    
    /**
     * Moves the focus to the nearest focusable component in the given
     * direction: 0 up, 1 down, 2 left, 3 right.
     */
    public final void moveFocus(int direction) {
        // The screen's candidates exclude the currently focused component. Each candidate starts
        // with dx and dy set to its skin center.
        RootScreen screen = getScreen();
        Component focused = screen.getFocusedComponent();        
        LinkedNodeList sorted = new LinkedNodeList();
        screen.collectFocusCandidates(sorted);
        if (sorted.size() == 0) return;
        
        // With no focus, the direction is ignored and the candidate with the smallest center y
        // gets focus, the smaller x winning ties.
        if (focused == null) {
            LinkedNodeList byY = sortByY(sorted);
            FocusCandidate first = (FocusCandidate) byY.getFirst();
            Component firstComponent = first.component;
            firstComponent.requestFocus();
            return;
        }
        
        // Candidates are turned into offsets from the focused center. For example, focused (50,50)
        // and a candidate at (60,20) give dx=10, dy=-30.
        int offsetX = focused.skin.getCenterX();
        int offsetY = focused.skin.getCenterY();
        ElementIterator it = sorted.iterator();
        while (it.hasNext()) {
            FocusCandidate candidate = (FocusCandidate) it.next();
            candidate.dx -= offsetX;
            candidate.dy -= offsetY;
        }
        
        // candidates and sorted are the same list, so the removals below shrink the list that is
        // later measured and sorted.
        LinkedNodeList candidates = sorted;
        LinkedNodeList opposite = new LinkedNodeList();
        // Each case keeps only candidates inside a 90-degree cone around the direction. Those in
        // the right half-plane but outside the cone go to opposite. A direction outside 0 to 3
        // removes nothing, so the nearest candidate in any direction wins.
        switch (direction) {
            case 0:
                it = candidates.iterator();
                while (it.hasNext()) {
                    FocusCandidate candidate = (FocusCandidate) it.next();
                    // Up keeps dy<0 with |dx| <= -dy. With dy=-30, dx=10 is kept, while dx=40 is
                    // removed and goes to opposite.
                    if (candidate.dy < 0 && 
                            Math.abs(candidate.dx) <= -candidate.dy) {
                        continue;
                    }
                    candidates.remove(candidate);
                    if (candidate.dy < 0) {
                        opposite.addIfAbsent(candidate);
                    }
                }
                break;
            case 1:
                it = candidates.iterator();
                while (it.hasNext()) {
                    FocusCandidate candidate = (FocusCandidate) it.next();
                    if (candidate.dy > 0 && 
                            Math.abs(candidate.dx) <= candidate.dy) {
                        continue;
                    }
                    candidates.remove(candidate);
                    if (candidate.dy > 0) {
                        opposite.addIfAbsent(candidate);
                    }
                }
                break;
            case 2:
                it = candidates.iterator();
                while (it.hasNext()) {
                    FocusCandidate candidate = (FocusCandidate) it.next();
                    if (candidate.dx < 0 && 
                            Math.abs(candidate.dy) <= -candidate.dx) {
                        continue;
                    }
                    candidates.remove(candidate);
                    if (candidate.dx < 0) {
                        opposite.addIfAbsent(candidate);
                    }
                }
                break;
            case 3:
                it = candidates.iterator();
                while (it.hasNext()) {
                    FocusCandidate candidate = (FocusCandidate) it.next();
                    if (candidate.dx > 0 && 
                            Math.abs(candidate.dy) <= candidate.dx) {
                        continue;
                    }
                    candidates.remove(candidate);
                    if (candidate.dx > 0) {
                        opposite.addIfAbsent(candidate);
                    }
                }
                break;
        }
        
        // dy now holds the squared distance
        it = candidates.iterator();
        while (it.hasNext()) {
            FocusCandidate candidate = (FocusCandidate) it.next();
            // Only kept candidates are squared. Entries in opposite keep their signed offsets,
            // which the fallback sorts on. For example, (10,-30) becomes 100+900=1000.
            candidate.dy = candidate.dx * candidate.dx 
                    + candidate.dy * candidate.dy;
        }
        
        LinkedNodeList sortByY;
        // sortByY now orders by squared distance, smaller dx first on ties, so the first entry is
        // the nearest candidate in the cone.
        if ((sortByY = sortByY(candidates)).size() > 0) {
            FocusCandidate first = (FocusCandidate) sortByY.getFirst();
            Component firstComponent = first.component;
            firstComponent.requestFocus();
        } else if (opposite.size() > 0) {
            switch (direction) {
                case 0:
                    FocusCandidate upCandidate = (FocusCandidate) 
                            sortByY(opposite).getLast();
                    Component upComponent = upCandidate.component;
                    upComponent.requestFocus();
                    break;
                case 1:
                    FocusCandidate downCandidate = (FocusCandidate) 
                            sortByY(opposite).getFirst();
                    Component downComponent = downCandidate.component;
                    downComponent.requestFocus();
                    break;
                case 2:
                    FocusCandidate leftCandidate = (FocusCandidate) 
                            sortByX(opposite).getLast();
                    Component leftComponent = leftCandidate.component;
                    leftComponent.requestFocus();
                    break;
                case 3:
                    FocusCandidate rightCandidate = (FocusCandidate) 
                            sortByX(opposite).getFirst();
                    Component rightComponent = rightCandidate.component;
                    rightComponent.requestFocus();
                    break;
            }
        }
    }
    
    /**
     * Insertion sort into a new list by dy, then dx. Each candidate goes before the first entry it
     * precedes, or at the end otherwise. Equal keys keep input order, and the input list is left
     * unchanged.
     */
    private static LinkedNodeList sortByY(LinkedNodeList unsorted) {
        LinkedNodeList sorted = new LinkedNodeList();
        ElementIterator it = unsorted.iterator();
        while (it.hasNext()) {
            FocusCandidate candidate = (FocusCandidate) it.next();
            FocusCandidate other = null;
            ElementIterator it2 = sorted.iterator();
            while (it2.hasNext()) {
                other = (FocusCandidate) it2.next();
                if (candidate.dy < other.dy 
                        || candidate.dy == other.dy && candidate.dx < other.dx) {
                    break;
                }
            }
            // The test is repeated because other holds the last entry scanned even when the loop
            // ended without a break.
            if (other != null && (candidate.dy < other.dy
                    || candidate.dy == other.dy && candidate.dx < other.dx)) {
                sorted.insertBefore(candidate, other);
            } else {
                sorted.addIfAbsent(candidate);
            }
        }
        
        return sorted;
    }
    
    /**
     * Same insertion sort as sortByY, with dx as the primary key and dy breaking ties.
     */
    private static LinkedNodeList sortByX(LinkedNodeList unsorted) {
        LinkedNodeList sorted = new LinkedNodeList();
        ElementIterator it = unsorted.iterator();
        while (it.hasNext()) {
            FocusCandidate candidate = (FocusCandidate) it.next();
            FocusCandidate other = null;
            ElementIterator it2 = sorted.iterator();
            while (it2.hasNext()) {
                other = (FocusCandidate) it2.next();
                if (candidate.dx < other.dx 
                        || candidate.dx == other.dx && candidate.dy < other.dy) {
                    break;
                }
            }
            if (other != null && (candidate.dx < other.dx
                    || candidate.dx == other.dx && candidate.dy < other.dy)) {
                sorted.insertBefore(candidate, other);
            } else {
                sorted.addIfAbsent(candidate);
            }
        }
        
        return sorted;
    }
    
    public final boolean containsPoint(int x, int y) {
        // Takes absolute coordinates. A hidden component, or one under a hidden ancestor, contains
        // no point.
        if (!isVisible()) return false;
        
        // Both edges are inclusive. With absLeft 10 and width 20, x from 10 through 30 hits.
        if (x >= getAbsLeft() && x <= getAbsLeft() + width
                && y >= getAbsTop() && y <= getAbsTop() + height) {
            return true;
        }
        
        return false;
    }
        
    public final boolean removeFromParent() {
        // Returns false when there is no parent. Otherwise it returns Container.removeChild's
        // result.
        if (parent != null) return parent.removeChild(this);
        
        return false;
    }
    
	
	private boolean setParent(Container parent) {
            // Succeeds only once: when no parent is set yet and the new one is non-null. Any other
            // call returns false and changes nothing.
            if (this.parent == null && parent != null) {
                this.parent = parent;
                parent.addChild(this);
                return true;
            }
            
            return false;
	}
    
    public String toString() {
        // A multi-line debug string. hasFocus and canFocus need a RootScreen ancestor, so it
        // cannot be called on a detached component.
        StringBuffer sb = new StringBuffer();
        sb.append("Component{").append(getClass().getName())
                .append(", name=").append(getName())
                .append(", text=").append(text)
                .append(", group=").append(getTag())
                .append("}").append("\n");
        
        sb.append(new StringBuffer("(").append(x).toString())
                .append(new StringBuffer(", ").append(y).toString())
                .append(new StringBuffer(", ").append(width).toString())
                .append(new StringBuffer(", ").append(height).toString())
                .append(")").append("\n");
        
        sb.append(new StringBuffer("; visiable=").append(isVisible())
                .append(", this.visiable=").append(super.isVisible()).toString());
        sb.append("\n");
        
        sb.append(new StringBuffer("; focused=").append(hasFocus())
                .append(", focusable=").append(canFocus()).toString())
                .append("\n");
        
        sb.append(new StringBuffer("; absLeft=").append(getAbsLeft())
                .append(", absTop=").append(getAbsTop()).toString())
                .append("\n");
        
        return sb.toString();
    }
    
    public final RootScreen getScreen() {
        // Walks parents until it reaches a RootScreen. The component must sit somewhere under one.
        Component p = this; 
        while (!(p instanceof RootScreen)) {
            p = p.parent;
        }
        
        return (RootScreen) p;
    }
    
    public final boolean isVisible() {
        // super.isVisible is the component's own flag. The result is false when that flag or any
        // ancestor's visibility is false.
        boolean visible = super.isVisible();
        if (super.isVisible()) {
            Component p = this.parent;
            while (p != null) {
                if (!p.isVisible()) {
                    visible = false;
                    break;
                }
                p = p.parent;
            }
        }
        
        return visible;
    }
    
    public final Point toLocalPoint(Point point) {
        if (point == null) return null;
        
        // Converts absolute coordinates to this component's. For example, (100,50) with absLeft 20
        // and absTop 10 gives (80,40). A null point returns null.
        return new Point(point.getX() - getAbsLeft(),
                point.getY() - getAbsTop());
    }
    
    /**
     * The only way code outside this class sets attached. DefaultComponentListener.onAttached uses
     * it.
     */
    static void markAttached(Component component, boolean attached) {
        component.attached = attached;
    }
}
