/*
 * Provider that creates a new HelpPage under key "help".
 */
package unnamed;

final class HelpType implements ModuleProvider
{
    public final Module createModule() {
        return new HelpPage();
    }

    public final String getKey() {
        return "help";
    }
}
