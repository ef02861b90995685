package unnamed;

public final class ActionItem extends SoftKey {
    private MainScreen mainScreen;

    public ActionItem(MainScreen screen) {
        this(screen, "");
    }

    private ActionItem(MainScreen screen, String text) {
        // Both public paths end here with a null target.
        this(screen, text, (MainScreen) null);
    }

    private ActionItem(MainScreen screen, String text, MainScreen target) {
        super(screen, text);
        // The target is always null, so the text-change event fires only when the stored screen is
        // not null. Since that field always starts null, it does not fire on construction.
        MainScreen newTarget = null;
        if (this.mainScreen != newTarget) {
            this.mainScreen = newTarget;
            this.fireTextChanged();
        }

        this.setSkin(ComponentSkin.getUiFactory().getActionItemSkin());
    }
}
