package unnamed;

/**
 * Root of the component tree: it has no parent container, owns the focused component and forwards
 * scene events through its listener.
 */
public class RootScreen extends LayoutContainer {
    private final Scene listener;
    private Component currentComponent = null;
    private boolean repaintEnabled = true;
    private boolean layoutEnabled = false;
    private boolean focusEnabled = true;
    private boolean scrollEnabled = false;
    private final LinkedNodeList tasks;

    public RootScreen() {
        super(null);
        this.setSkin(ComponentSkin.getPlatform().getRootSkin());
        this.tasks = new LinkedNodeList();
        this.listener = new RootScreenForwarder(this);
        // Initialization is queued as a background task rather than done here, so the constructor
        // returns before initialize runs.
        AppLauncher.runTask(new RootUpdateTask(this));
    }

    void revalidateParent() {
        // Marks every component's skin for repaint so the next paint pass redraws the whole tree.
        this.visitAll(new RefreshMarker(this));
    }

    protected void update(long time) {
        super.update(time);
        // A skin variant of 0 forces a full repaint flag on every update tick.
        if (this.skin.variant == 0) {
            this.revalidateParent();
        }

    }

    /**
     * Run once by the task queued in the constructor: a root has no parent to attach it, so it
     * attaches itself.
     */
    final void initialize() {
        this.fireAttached();
    }

    public final Scene getListener() {
        return this.listener;
    }

    public final void activate() {
        // The screen is shown before layout is validated, so the first validation sees it as the
        // displayed screen.
        AppLauncher.showScreen(this);
        this.validateLayout();
    }

    public final Component getFocusRoot() {
        return this.currentComponent;
    }

    final void setCurrentComponent(Component component) {
        // The old component loses focus before the new one gains it; passing the same component
        // fires both events on it.
        Component previous = this.currentComponent;
        this.currentComponent = component;
        if (previous != null) {
            previous.fireFocusLost();
        }

        if (component != null) {
            component.fireFocusGained();
        }

    }

    public final void enableRepaint(boolean enabled) {
        this.repaintEnabled = enabled;
    }

    public final void enableLayout(boolean enabled) {
        this.layoutEnabled = enabled;
    }

    public final void enableFocus(boolean enabled) {
        this.focusEnabled = enabled;
    }

    public final void enableScroll(boolean enabled) {
        this.scrollEnabled = enabled;
    }

    protected final void runPendingTasks() {
        // Walks the task list without running or removing anything.
        ElementIterator iterator = this.tasks.iterator();
        while (iterator.hasNext()) {
            iterator.next();
        }

    }

    protected final void runDeferredTasks() {
        ElementIterator iterator = this.tasks.iterator();
        while (iterator.hasNext()) {
            iterator.next();
        }

    }

    /**
     * Static accessors let the forwarder read the private state flags.
     */
    static boolean isRepaintEnabled(RootScreen screen) {
        return screen.repaintEnabled;
    }

    static boolean isLayoutEnabled(RootScreen screen) {
        return screen.layoutEnabled;
    }

    static Component getCurrentComponent(RootScreen screen) {
        return screen.currentComponent;
    }

    static boolean isFocusEnabled(RootScreen screen) {
        return screen.focusEnabled;
    }

    static boolean isScrollEnabled(RootScreen screen) {
        return screen.scrollEnabled;
    }
}
