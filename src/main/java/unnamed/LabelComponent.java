/*
 * Plain non-focusable text component; the text is set before the label skin is applied, and the
 * one-argument constructor starts with empty text.
 */
package unnamed;

public class LabelComponent extends Component {
    public LabelComponent(Container container, String text) {
        super(container);
        this.setFocusable(false);
        this.setText(text);
        this.setSkin(ComponentSkin.getUiFactory().getLabelSkin());
    }

    public LabelComponent(Container container) {
        this(container, "");
    }
}
