/*
 * Registered under the key "timerecord"; each call to createModule builds a new closable timing
 * statistics menu.
 */
package unnamed;

final class TimeRecordType implements ModuleProvider {

    /**
     * @see ModuleProvider#createModule()
     */
    public final Module createModule() {
        TimeRecordMenu menu = new TimeRecordMenu();
        menu.setClosable(true);
        return menu;
    }

    /**
     * @see ModuleProvider#getKey()
     */
    public final String getKey() {
        return "timerecord";
    }
}
