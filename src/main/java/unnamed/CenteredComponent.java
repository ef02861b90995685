/*
 * A non-focusable component sized to its skin's preferred size and placed at the horizontal centre
 * of the screen, one third of the way down.
 */
package unnamed;


public final class CenteredComponent extends Component {
    public CenteredComponent(Container container) {
        super(container, false);
        this.setSkin(ComponentSkin.getUiFactory().getCenteredSkin());
        this.fitToPreferredSize();
        this.setFocusable(false);
        this.setPosition((AppEnv.getInstance().getWidth() - this.getWidth()) / 2, AppEnv.getInstance().getHeight() / 3);
    }
}
