/*
 * Provider that creates a new HotPage under key "hot".
 */
package unnamed;

final class HotType implements ModuleProvider
{
    public final Module createModule() {
        return new HotPage();
    }

    public final String getKey() {
        return "hot";
    }
}
