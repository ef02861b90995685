/*
 * Holds one shared provider instance for each module key (menus, log, logtext, debug, timerecord,
 * suggestion, system), created once when the class loads.
 */
package unnamed;

public class MenuTypes {

    public static final ModuleProvider menusType = new MenusType();
    public static final ModuleProvider logType = new LogType();
    public static final ModuleProvider logTextType = new LogTextType();
    public static final ModuleProvider debugType = new DebugScreenType();
    public static final ModuleProvider timeRecordType = new TimeRecordType();
    public static final ModuleProvider suggestionType = new SuggestionType();
    public static final ModuleProvider systemType = new SystemType();
}
