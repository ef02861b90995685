package unnamed;

/**
 * Root of the component tree: it has no parent container, owns the focused component and receives
 * the events of its scene.
 */
public class RootScreen extends LayoutContainer {
    private final Scene scene;
    private Component focusedComponent = null;
    private boolean screenKeysEnabled = true;
    private boolean exclusiveKeysEnabled = false;
    private boolean screenPointerEnabled = true;
    private boolean exclusivePointerEnabled = false;
    private final LinkedNodeList tasks;

    public RootScreen() {
        super(null);
        this.setSkin(ComponentSkin.getUiFactory().getRootSkin());
        this.tasks = new LinkedNodeList();
        this.scene = new RootScreenForwarder(this);
        // Initialization is queued as a background task rather than done here, so the constructor
        // returns before initialize runs.
        AppLauncher.runTask(new RootUpdateTask(this));
    }

    void invalidateParent() {
        // Marks every component's skin for repaint so the next paint pass redraws the whole tree.
        this.visitAll(new RefreshMarker());
    }

    protected void update(long time) {
        super.update(time);
        // A skin variant of 0 forces a full repaint flag on every update tick.
        if (this.skin.variant == 0) {
            this.invalidateParent();
        }

    }

    /**
     * Run once by the task queued in the constructor: a root has no parent to attach it, so it
     * attaches itself.
     */
    final void initialize() {
        this.fireAttached();
    }

    public final Scene getScene() {
        return this.scene;
    }

    public final void activate() {
        // The screen is shown before it is invalidated, so the repaint it asks for draws the
        // displayed screen.
        AppLauncher.showScreen(this);
        this.invalidate();
    }

    public final Component getFocusedComponent() {
        return this.focusedComponent;
    }

    final void setFocusedComponent(Component component) {
        // The old component loses focus before the new one gains it; passing the same component
        // fires both events on it.
        Component previous = this.focusedComponent;
        this.focusedComponent = component;
        if (previous != null) {
            previous.fireFocusLost();
        }

        if (component != null) {
            component.fireFocusGained();
        }

    }

    public final void enableScreenKeys(boolean enabled) {
        this.screenKeysEnabled = enabled;
    }

    public final void enableExclusiveKeys(boolean enabled) {
        this.exclusiveKeysEnabled = enabled;
    }

    public final void enableScreenPointer(boolean enabled) {
        this.screenPointerEnabled = enabled;
    }

    public final void enableExclusivePointer(boolean enabled) {
        this.exclusivePointerEnabled = enabled;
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
    static boolean isScreenKeysEnabled(RootScreen screen) {
        return screen.screenKeysEnabled;
    }

    static boolean isExclusiveKeysEnabled(RootScreen screen) {
        return screen.exclusiveKeysEnabled;
    }

    static boolean isScreenPointerEnabled(RootScreen screen) {
        return screen.screenPointerEnabled;
    }

    static boolean isExclusivePointerEnabled(RootScreen screen) {
        return screen.exclusivePointerEnabled;
    }
}
