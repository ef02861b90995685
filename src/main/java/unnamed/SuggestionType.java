/*
 * Registered under the key "suggestion"; each call to createModule returns a new feedback screen.
 */
package unnamed;

final class SuggestionType implements ModuleProvider {

    /**
     * @see ModuleProvider#createModule()
     */
    public final Module createModule() {
        return new FeedbackScreen();
    }

    /**
     * @see ModuleProvider#getKey()
     */
    public final String getKey() {
        return "suggestion";
    }
}
