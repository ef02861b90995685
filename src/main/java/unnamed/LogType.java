/*
 * Registered under the key "log"; each call to createModule builds a new closable log screen.
 */
package unnamed;

final class LogType implements ModuleProvider {

    /**
     * @see ModuleProvider#createModule()
     */
    public final Module createModule() {
        LogScreen screen = new LogScreen();
        screen.setClosable(true);
        return screen;
    }

    /**
     * @see ModuleProvider#getKey()
     */
    public final String getKey() {
        return "log";
    }
}
