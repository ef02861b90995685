/*
 * A skin whose default size, and so its preferred size, is fixed at 20 by 20.
 */
package unnamed;

public abstract class ConstantSizeSkin extends ComponentSkin {
       
    protected final int getDefaultHeight() {
        return 20;
    }

    protected final int getDefaultWidth() {
        return 20;
    }
}
