/*
 * Base for every drawable, steppable object. Subclasses supply paint and update, and the base
 * carries a name, an optional tag, a z-order value and the visible, active and removed flags that
 * ActorGroup checks before painting, updating or unlinking a child.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class Actor {

    protected abstract void paint(Graphics g);

    protected abstract void update(long delta);

    private String name = "";

    private String tag = null;

    private boolean active = true;

    private boolean visible = true;

    /**
     * Left package-private so ActorGroup can set it in removeChild and read it during its update
     * pass.
     */
    boolean removed = false;

    private int zOrder = 0;

    protected Actor() {
    }

    public final boolean isActive() {
        return active;
    }

    public final void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public final boolean isRemoved() {
        return removed;
    }

    public final String getTag() {
        return tag;
    }

    public final void setTag(String tag) {
        this.tag = tag;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final int getZOrder() {
        return zOrder;
    }

    public final void setZOrder(int zOrder) {
        this.zOrder = zOrder;
    }
}
