/*
 * Help menu screen with fixed name and title, drawn by HelpRenderer.
 */
package unnamed;

public final class HelpPage extends TextMenu
{
    HelpPage()
    {
        super("help", "使用帮助");
    }

    protected ComponentSkin createSkin() {
        return new HelpRenderer();
    }
}
