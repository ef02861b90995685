package unnamed;

import java.util.Vector;

/**
 * Search button action; it keeps the widgets it placed so the next search can remove them.
 */
final class SearchAction implements Action {
    final SearchScreen screen;
    private Vector results;

    SearchAction(SearchScreen screen) {
        this.screen = screen;
        this.results = new Vector();
    }

    public final void execute() {
        SearchTask task = new SearchTask(this);
        // The search runs at once, through runSafely so that errors go to handleError.
        BaseApp.getInstance().getMainScreen().runSafely(task);
    }

    static Vector getResults(SearchAction action) {
        return action.results;
    }

    static void setResults(SearchAction action, Vector results) {
        action.results = results;
    }
}
