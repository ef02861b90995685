package unnamed;

/**
 * Startup sequence; errors from validate and onStart are deferred until the main screen exists.
 */
final class StartAppTask implements Executable {

    StartAppTask(final BaseApp base, final boolean continuing) {
        app = base;
        forceRestart = continuing;
    }

    public final void execute() {
        AppLauncher.init(BaseApp.getMidlet(app), forceRestart);

        final RecordEntity[] templates = app.createEntityTemplates();
        ItemStore.registerEntities(templates);

        TrafficCounter.start();
        BaseApp.getInstance().getUserConfig();

        // 注册查询和应用，在界面之前
        BaseApp.registerListDaos(app);
        // Providers are registered before the UI is built, so the first pages can query them.
        BaseApp.registerDetailDaos(app);

        // appType must be set before getActiveModules, which reads it.
        BaseApp.initAppType(app);

        Exception asyncError = null;
        try {
            app.getAppType().applyMode();
        } catch (final SecurityException se) {
            asyncError = se;
        } catch (final Exception e) {
            asyncError = e;
        }

        app.getUiFactory().init();
        // Skin must be set before any screen creates components.
        ComponentSkin.setUiFactory(app.getUiFactory());
        BaseApp.setSplashScreen(app, new SplashCanvas(app.getUiFactory().getEndingImage()));
        BaseApp.setMainScreen(app, new MainScreen(app.getDefaultTitle(), app.getActiveModules()));
        app.getMainScreen().initLayout();
        AppLauncher.showScreen(app.getMainScreen());
        BaseApp.setLoadingScreen(app, null);

        try {
            app.onStart();
        } catch (final Exception e) {
            // Only the first error is reported; a validate error wins over an onStart error.
            if (asyncError == null) {
                asyncError = e;
            }
        }

        if (asyncError != null) {
            app.getMainScreen().handleError(asyncError);
        }

        if (Debug.isEnabled()) {
            Debug.stop("Application.startApp()");
        }
    }

    private BaseApp app;
    private final boolean forceRestart;

}
