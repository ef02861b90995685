/*
 * Provider for FreePage under the fixed key "free".
 */
package unnamed;

final class FreeType implements ModuleProvider
{
    public final Module createModule() {
        return new FreePage();
    }

    public final String getKey() {
        return "free";
    }
}
