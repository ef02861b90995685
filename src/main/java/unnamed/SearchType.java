/*
 * Provider that creates a new SearchScreen under the fixed key "search".
 */
package unnamed;

final class SearchType implements ModuleProvider
{
    public final Module createModule()
    {
        return new SearchScreen();
    }

    public final String getKey() {
        return "search";
    }
}
