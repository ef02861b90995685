/*
 * Container that shows a window onto content larger than itself. paint renders the skin and the
 * visible children into an off-screen image the size of the content. It then copies the part
 * starting at the vertical scroll offset into the viewport and, when the skin is a BarRenderer,
 * draws the vertical scroll thumb beside it. Content size never drops below the panel size, and
 * scrolling is possible only when the content exceeds it; a 5-pixel strip is then taken from the
 * viewport for the bar. Scroll offsets are clamped to keep the viewport inside the content.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ScrollPanel extends LayoutContainer {
    /**
     * Content size in pixels, kept at least as large as the panel by clampContentSize.
     */
    private int contentWidth;
    private int contentHeight;
    private int scrollX;
    /**
     * Offset of the viewport inside the content; getScrollY reports 0 while the content fits.
     */
    private int scrollY;
    /**
     * Page step for scrollUp and scrollDown; setSize resets it to the panel height.
     */
    private int scrollStep = 51;
    private final PointerListener pointerHandler = new ScrollPanelListener(this);
    /**
     * A 1-by-1 placeholder so that paint can compare sizes before the first real buffer exists.
     */
    private Image buffer = Image.createImage(1, 1);

    public ScrollPanel(Container parent, boolean flag) {
        super(parent, flag);
        this.scrollX = 0;
        this.scrollY = 0;
        this.fitToPreferredSize();
        // Content starts equal to the preferred size, so the panel cannot scroll until a larger
        // content height is set.
        this.fitContentToSize();
        this.setSkin(ComponentSkin.getUiFactory().getScrollPanelSkin());
        this.addPointerListener(this.pointerHandler);
    }

    // Renders the content into an off-screen buffer and copies the visible region.
    public final void paint(Graphics graphics) {
        // Nothing is drawn while the content has no area.
        if (this.contentHeight > 0 && this.contentWidth > 0) {
            // The buffer is recreated when the content size differs from it.
            if (this.buffer.getHeight() != this.contentHeight || this.buffer.getWidth() != this.contentWidth) {
                if (Debug.isEnabled()) {
                    Debug.start("createImage");
                }

                // The new buffer is sized to the whole content, not just the visible part.
                this.buffer = Image.createImage(this.contentWidth, this.contentHeight);
                if (Debug.isEnabled()) {
                    Debug.stop("createImage");
                }
            }

            Graphics bufferGraphics = this.buffer.getGraphics();
            // The skin and the children draw into the buffer, so only the visible slice reaches
            // the screen.
            ComponentSkin.getUiFactory().getTextStyle().apply(bufferGraphics);
            if (Debug.isEnabled()) {
                Debug.start("ScrollPanel.repaintComponent");
            }

            this.skin.paintComponent(bufferGraphics, this);
            if (Debug.isEnabled()) {
                Debug.stop("ScrollPanel.repaintComponent");
            }

            if (Debug.isEnabled()) {
                Debug.start("components.repaint");
            }

            Component[] children = this.getChildren();
            for (int i = 0; i < children.length; ++i) {
                Component child;
                // Null slots and hidden children are skipped.
                if ((child = children[i]) != null && child.isVisible()) {
                    child.paint(bufferGraphics);
                }
            }

            if (Debug.isEnabled()) {
                Debug.stop("components.repaint");
            }

            ComponentSkin.getUiFactory().getTextStyle().apply(graphics);
            graphics.translate(this.getX(), this.getY());
            // The copied region is the viewport, cut short where it would run past the buffer;
            // e.g. scrollY 900, viewport height 200 and buffer height 1000 copy only 100 rows.
            int regionWidth = this.getScrollX() + this.getViewportWidth() < this.buffer.getWidth() ? this.getViewportWidth() : this.buffer.getWidth() - this.getScrollX();
            int regionHeight = this.scrollY + this.getViewportHeight() < this.buffer.getHeight() ? this.getViewportHeight() : this.buffer.getHeight() - this.scrollY;
            if (Debug.isEnabled()) {
                Debug.start("ScrollPanel.repaint()::drawRegion()");
            }

            // The copy lands at the panel's origin with no transform, so content row scrollY
            // appears at the panel's top.
            graphics.drawRegion(this.buffer, this.getScrollX(), this.scrollY, regionWidth, regionHeight, 0, 0, 0, 0);
            if (Debug.isEnabled()) {
                Debug.stop("ScrollPanel.repaint()::drawRegion()");
            }

            if (this.skin instanceof BarRenderer) {
                BarRenderer barRenderer = (BarRenderer) this.skin;
                // The bar width is whatever the viewport gave up: 5 pixels when vertical scrolling
                // is on, otherwise 0.
                int barWidth = this.getWidth() - this.getViewportWidth();
                int barHeight = this.getHeight() - this.getViewportHeight();
                // Equals the viewport height, so the vertical bar stops above where the horizontal
                // bar would sit.
                int verticalBarHeight = this.getHeight() - barHeight;
                int horizontalBarWidth = this.getWidth() - barWidth;
                int viewportWidth = this.getViewportWidth();
                int viewportHeight = this.getViewportHeight();
                if (Debug.isEnabled()) {
                    Debug.start("scrollPanelSkin.drawHScroll");
                }

                if (this.canScrollVertically()) {
                    ComponentSkin.getUiFactory().getTextStyle().apply(graphics);
                    // The thumb is painted with the bar's corner as the origin, and the origin is
                    // restored afterwards.
                    Bounds verticalBar = new Bounds(viewportWidth, 0, barWidth, verticalBarHeight);
                    graphics.translate(verticalBar.getX(), verticalBar.getY());
                    barRenderer.paintThumb(this, verticalBar, graphics);
                    graphics.translate(-verticalBar.getX(), -verticalBar.getY());
                }

                if (Debug.isEnabled()) {
                    Debug.stop("scrollPanelSkin.drawHScroll");
                }

                if (this.canScrollHorizontally()) {
                    ComponentSkin.getUiFactory().getTextStyle().apply(graphics);
                    Bounds horizontalBar = new Bounds(0, viewportHeight, horizontalBarWidth, barHeight);
                    graphics.translate(horizontalBar.getX(), horizontalBar.getY());
                    graphics.translate(-horizontalBar.getX(), -horizontalBar.getY());
                }
            }

            // The text style is reset and the origin restored so the next painter starts as it
            // would without this panel.
            ComponentSkin.getUiFactory().getTextStyle().apply(graphics);
            graphics.translate(-this.getX(), -this.getY());
        }

    }

    /**
     * Resets the content to exactly the panel's size, which turns scrolling off.
     */
    public final void fitContentToSize() {
        this.contentHeight = this.getHeight();
        this.contentWidth = this.getWidth();
    }

    public final void setSize(int width, int height) {
        super.setSize(width, height);
        // A larger panel also enlarges the content if needed, and each page step becomes one full
        // panel height.
        this.clampContentSize();
        this.scrollStep = height;
    }

    public final void setContentHeight(int contentHeight) {
        this.contentHeight = contentHeight;
        this.clampContentSize();
        // A shorter content pulls the scroll offset back inside it.
        if (this.scrollY + this.getViewportHeight() > this.contentHeight) {
            this.scrollY = this.contentHeight - this.getViewportHeight();
        }
    }

    private void clampContentSize() {
        if (this.contentHeight < this.getHeight()) {
            this.contentHeight = this.getHeight();
        }

        if (this.contentWidth < this.getWidth()) {
            this.contentWidth = this.getWidth();
        }

    }

    public final int getContentWidth() {
        return this.contentWidth;
    }

    public final int getContentHeight() {
        return this.contentHeight;
    }

    private int getScrollX() {
        return !this.canScrollHorizontally() ? 0 : 0;
    }

    public final int getScrollY() {
        return !this.canScrollVertically() ? 0 : this.scrollY;
    }

    public final void scrollUp() {
        if (this.canScrollVertically()) {
            // Moves up one full step; setScrollY clamps the result at 0.
            this.setScrollY(this.getScrollY() - this.scrollStep);
        }

    }

    public final void scrollDown() {
        if (this.canScrollVertically()) {
            // Moves one line height less than a full step, so one line's height of the old view
            // stays on screen; e.g. a step of 200 and a line height of 20 move 180.
            this.setScrollY(this.getScrollY() + (this.scrollStep - ComponentSkin.LINE_HEIGHT));
        }

    }

    public final void setScrollY(int scrollY) {
        // Ignored while the content fits; otherwise clamped to the range 0 to content height minus
        // viewport height, e.g. content 600 and viewport 200 allow 0 to 400.
        if (this.canScrollVertically()) {
            if (scrollY < 0) {
                scrollY = 0;
            } else if (scrollY + this.getViewportHeight() > this.contentHeight) {
                scrollY = this.contentHeight - this.getViewportHeight();
            }

            this.scrollY = scrollY;
        }

    }

    /**
     * Scrolls only as far as needed to show the component, with the top edge checked first.
     */
    public final void scrollToShow(Component component) {
        // e.g. viewport 200 at scrollY 100: a child at y 50 scrolls to 50, a child spanning 280 to
        // 320 scrolls to 120, and one spanning 150 to 250 stays put.
        if (component != null) {
            int top = component.getY();
            if (top <= this.getScrollY()) {
                this.setScrollY(top);
                return;
            }
            int bottom = component.getY() + component.getHeight();
            if (bottom >= this.getScrollY() + this.getViewportHeight()) {
                this.setScrollY(bottom - this.getViewportHeight());
            }
        }
    }

    public final boolean canScrollVertically() {
        // Compares against the panel height, not the viewport height.
        return this.contentHeight > this.getHeight();
    }

    private boolean canScrollHorizontally() {
        return this.contentWidth > this.getWidth();
    }

    public final int getViewportWidth() {
        // The vertical bar's 5-pixel strip comes off the width, and the horizontal bar's off the
        // height.
        return !this.canScrollVertically() ? this.getWidth() : this.getWidth() - 5;
    }

    public final int getViewportHeight() {
        return !this.canScrollHorizontally() ? this.getHeight() : this.getHeight() - 5;
    }
}
