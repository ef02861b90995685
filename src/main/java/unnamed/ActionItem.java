/*
 * An option entry inside an options menu. The public constructor passes empty text on to the
 * three-argument constructor, which builds the soft key inside the given menu and then applies the
 * action-item skin from the shared UI factory.
 */
package unnamed;

public final class ActionItem extends SoftKey {
    private OptionsMenu mainScreen;

    public ActionItem(OptionsMenu screen) {
        this(screen, "");
    }

    private ActionItem(OptionsMenu screen, String text) {
        // The public constructor ends here with a null target.
        this(screen, text, null);
    }

    private ActionItem(OptionsMenu screen, String text, OptionsMenu target) {
        super(screen, text);
        if (this.mainScreen != target) {
            this.mainScreen = target;
            this.fireTextChanged();
        }

        this.setSkin(ComponentSkin.getUiFactory().getActionItemSkin());
    }
}
