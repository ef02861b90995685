package unnamed;

public final class MainMenuScreen extends SkinManager {

    public void init() {
        super.init();

        // Needs config and iconMap from super.init(), so it must run after that call.
        HelpScreen.loadResources(config, iconMap);
        ChapterPage.loadResources();
    }

    /**
     * Supplies the skin whose onLoad fills the icon and state-image maps.
     */
    protected SkinConfig createConfig() {
        return new IconMenuScreen();
    }
}
