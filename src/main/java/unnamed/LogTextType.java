/*
 * Registered under the key "logtext"; each call to createModule builds a new log text screen that
 * cannot be closed.
 */
package unnamed;

final class LogTextType implements ModuleProvider {

    /**
     * @see ModuleProvider#createModule()
     */
    public final Module createModule() {
        LogTextScreen screen = new LogTextScreen();
        screen.setClosable(false);
        return screen;
    }

    /**
     * @see ModuleProvider#getKey()
     */
    public final String getKey() {
        return "logtext";
    }
}
