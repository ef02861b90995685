/*
 * StartAppTask runs the startup sequence on the thread BaseApp.startApp creates. AppLauncher.init
 * runs first, then entity templates, traffic counting, user config and DAO registration, all
 * before any UI exists. The AppType must be set before applyMode and before the main screen reads
 * the module list. The UI factory is initialised and handed to ComponentSkin before screens and
 * editors are built.
 */
package unnamed;

/**
 * Startup sequence; errors from applyMode and onStart are deferred until the main screen exists.
 */
final class StartAppTask implements Executable {

    StartAppTask(final BaseApp app, final boolean trackPending) {
        this.app = app;
        this.trackPending = trackPending;
    }

    public final void execute() {
        AppLauncher.init(BaseApp.getMidlet(app), trackPending);

        // Templates go to ItemStore before anything can read stored records.
        final RecordEntity[] templates = app.createEntityTemplates();
        ItemStore.registerEntities(templates);

        TrafficCounter.start();
        BaseApp.getInstance().getUserConfig();

        // 注册查询和应用，在界面之前
        BaseApp.registerListDaos(app);
        BaseApp.registerDetailDaos(app);

        // Must precede both applyMode and the MainScreen constructor, which calls getActiveModules
        // and needs appType.
        BaseApp.initAppType(app);

        Exception startupError = null;
        try {
            app.getAppType().applyMode();
        } catch (final SecurityException se) {
            startupError = se;
        } catch (final Exception e) {
            startupError = e;
        }

        app.getUiFactory().init();
        // Components such as TextEditor take their skin from ComponentSkin's factory, so this must
        // happen before MainScreen is built.
        ComponentSkin.setUiFactory(app.getUiFactory());
        BaseApp.setSplashScreen(app, new SplashCanvas(app.getUiFactory().getEndingImage()));
        BaseApp.setMainScreen(app, new MainScreen(app.getDefaultTitle(), app.getActiveModules()));
        app.getMainScreen().initLayout();
        AppLauncher.showScreen(app.getMainScreen());
        // The loading canvas is dropped only after the main screen is shown.
        BaseApp.setLoadingScreen(app, null);

        try {
            app.onStart();
        } catch (final Exception e) {
            // Only the first error is reported; an applyMode error wins over an onStart error.
            if (startupError == null) {
                startupError = e;
            }
        }

        if (startupError != null) {
            // Errors are reported on the main screen, which now exists.
            app.getMainScreen().handleError(startupError);
        }

        if (Debug.isEnabled()) {
            Debug.stop("Application.startApp()");
        }
    }

    private BaseApp app;
    private final boolean trackPending;

}
