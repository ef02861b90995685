/*
 * Module that shows one scrollable block of text. setText stores the text and, once the view
 * exists, resizes the view and the panel's content height to fit it. Arrow keys scroll through the
 * KeyDispatcher created in the constructor.
 */
package unnamed;

public class TextMenu extends Module {

    private CachedTextComponent view;
    /**
     * Kept separately so that text set before buildContent is applied once the view is created.
     */
    private String text = "";

    private KeyListener listener;

    public TextMenu(String name, String title) {
        super(name, title);

        listener = new KeyDispatcher(this);
    }

    protected final void buildContent() {

        view = new CachedTextComponent(getModulePanel());
        ComponentSkin skin = createSkin();
        if (skin != null)
            view.setSkin(skin);

        updateView();
    }

    /**
     * Hook for subclasses; returning null keeps the view's default skin.
     */
    protected ComponentSkin createSkin() {

        return null;
    }

    public final void setText(String s) {

        text = s;
        updateView();
    }

    private void updateView() {

        // Returns early before buildContent or without a panel; the stored text is shown by the
        // later call.
        if (view == null || modulePanel == null)
            return;

        view.setText(text);
        view.setPosition(0, 0);
        view.setWidth(getModulePanel().getWidth() - 5);
        // The height follows the text's preferred height, and the panel's content height is set to
        // match so scrolling reaches the last line.
        view.setHeight(view.getPreferredHeight());
        getModulePanel().setContentHeight(view.getHeight());
    }

    protected KeyListener[] createKeyListeners() {

        return new KeyListener[]{listener};
    }

    static ScrollPanel getOwnerBox(TextMenu instance) {

        return instance.getModulePanel();
    }
}
