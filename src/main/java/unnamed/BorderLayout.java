/*
 * Places the container's first child inside a uniform margin. Changing the margin triggers a new
 * layout, and GridLayout builds its grid on the same margin.
 */
package unnamed;

public class BorderLayout extends Layout {

    private int margin = 0;

    public BorderLayout() {
        this(4);
    }

    private BorderLayout(int margin) {

        super();
        setMargin(margin);
    }

    /**
     * 让第一个子组件铺满容器，四周留出边距;
     */
    protected void layout(LayoutContainer container) {

        Component child = container.getChild(0);
        if (child != null) {
            // Uses corners, not width and height: a 240x320 container with margin 4 gives the
            // child the box from (4,4) to (236,316). Any children after index 0 are left
            // unpositioned.
            child.setBoundsCorners(margin, margin,
                    (container.getWidth() - margin),
                    (container.getHeight() - margin));
        }
    }

    public final int getMargin() {
        return margin;
    }

    public final void setMargin(int margin) {

        // The equality check skips a relayout when the margin is unchanged.
        if (margin != this.margin) {
            this.margin = margin;
            requestLayout();
        }
    }
}
