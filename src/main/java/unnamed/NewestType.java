/*
 * Provider that creates a new NewestPage under key "newest".
 */
package unnamed;

final class NewestType implements ModuleProvider
{
    public final Module createModule() {
        return new NewestPage();
    }

    public final String getKey() {
        return "newest";
    }
}
