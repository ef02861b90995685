/*
 * Registered under the key "menus"; each call to createModule returns a new menu module.
 */
package unnamed;

final class MenusType implements ModuleProvider {

    /**
     * @see ModuleProvider#createModule()
     */
    public final Module createModule() {
        return new MenuModule();
    }

    /**
     * @see ModuleProvider#getKey()
     */
    public final String getKey() {
        return "menus";
    }
}
