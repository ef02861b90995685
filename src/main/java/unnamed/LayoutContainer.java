/*
 * Container whose children are positioned by a Layout; a null layout becomes the shared NoLayout.
 * Shared listeners ask the layout to run again when the container is attached or resized, and
 * setLayoutManager binds the layout to this container and requests a pass.
 */
package unnamed;

public class LayoutContainer extends Container {
    Layout layoutManager;
    private static final ComponentListener DEFAULT_COMPONENT_LISTENER = new LayoutContainerListener();
    private static final ContainerListener DEFAULT_CONTAINER_LISTENER = new ContainerListener();

    public LayoutContainer(Container parent) {
        this(parent, true);
    }

    public LayoutContainer(Container parent, boolean flag) {
        super(parent, flag);
        this.setSkin(ComponentSkin.getUiFactory().getContainerSkin());
        // Passing null installs the shared NoLayout and binds it to this container.
        this.setLayoutManager(null);
        this.addComponentListener(DEFAULT_COMPONENT_LISTENER);
        this.addContainerListener(DEFAULT_CONTAINER_LISTENER);
    }

    /**
     * Layout runs only once the container has been given a width.
     */
    public final boolean isReady() {
        return this.getWidth() > 0;
    }

    public final void setLayoutManager(Layout layoutManager) {
        if (layoutManager == null) {
            layoutManager = Layout.DEFAULT_LAYOUT;
        }

        this.layoutManager = layoutManager;
        layoutManager.setContainer(this);
        layoutManager.requestLayout();
    }
}
