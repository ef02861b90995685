package unnamed;

/**
 * Provider for the "system" key, creating the system settings menu.
 */
final class SystemType implements ModuleProvider {

    /**
     * @see ModuleProvider#createModule()
     */
    public final Module createModule() {
        return new SystemMenu();
    }

    /**
     * @see ModuleProvider#getKey()
     */
    public final String getKey() {
        return "system";
    }
}
