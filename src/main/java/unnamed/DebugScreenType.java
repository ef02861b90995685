/*
 * Registered under the key "debug"; each call to createModule builds a new closable debug screen.
 */
package unnamed;

final class DebugScreenType implements ModuleProvider {

    /**
     * @see ModuleProvider#createModule()
     */
    public final Module createModule() {
        DebugScreen screen = new DebugScreen();
        screen.setClosable(true);
        return screen;
    }

    /**
     * @see ModuleProvider#getKey()
     */
    public final String getKey() {
        return "debug";
    }
}
