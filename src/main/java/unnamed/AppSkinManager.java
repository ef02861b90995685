package unnamed;

public final class AppSkinManager extends SkinManager {

    public void init() {
        super.init();

        // Needs iconMap, which super.init() fills, so it must run after that call.
        HelpRenderer.loadResources(config, iconMap);
        // Loaded after the base skin and the help renderer resources are ready.
        ChapterPage.loadResources();
    }

    /**
     * Supplies the skin whose onLoad fills the icon and state-image maps.
     */
    protected SkinConfig createConfig() {
        return new AppSkinConfig();
    }
}
