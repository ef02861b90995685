/*
 * A non-focusable label that keeps its text wrapped into lines for its current width and rebuilds
 * that list lazily. setText drops the list, and so does the shared listener when the size or text
 * changes; getLines recomputes it on the next call.
 */
package unnamed;

public final class CachedTextComponent extends LabelComponent {
    LinkedNodeList cache = null;
    private static final ComponentListener CACHE_LISTENER = new CachedTextListener();

    public CachedTextComponent(Container container, String text) {
        super(container, text);
        this.setSkin(ComponentSkin.getUiFactory().getCachedTextSkin());
        this.addComponentListener(CACHE_LISTENER);
    }

    public CachedTextComponent(Container container) {
        this(container, "");
    }

    /**
     * New text drops the wrapped lines here too, since a component not yet attached gets no text
     * event.
     */
    public final void setText(String text) {
        super.setText(text);
        this.cache = null;
    }

    public final LinkedNodeList getLines() {
        // A width of zero or less is replaced by the preferred width before wrapping, so lines are
        // never split against an unset width.
        if (this.getWidth() <= 0) {
            this.setWidth(this.getPreferredWidth());
        }

        if (this.cache == null) {
            this.cache = TextUtils.splitLines(this.getSkin().getFont(), this.getText(), this.getWidth());
            return this.cache;
        } else {
            return this.cache;
        }
    }
}
