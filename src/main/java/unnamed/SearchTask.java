package unnamed;

import java.util.Vector;

final class SearchTask implements Executable {
    private SearchAction action;

    SearchTask(SearchAction action) {
        this.action = action;
    }

    /**
     * Clears old result widgets, fetches new results and stacks one row per result below the
     * label.
     */
    public final void execute() throws ApiException {
        int i;
        // Remove the components of the previous search from the panel
        for (i = 0; i < SearchAction.getResults(this.action).size(); ++i) {
            Component component = (Component) SearchAction.getResults(this.action).elementAt(i);
            component.removeFromParent();
        }

        SearchAction.setResults(this.action, new Vector());
        // New results are shown from the top, and the content is no taller than the panel until
        // rows are placed.
        this.action.screen.getModulePanel().setScrollY(0);
        this.action.screen.getModulePanel().setContentHeight(0);
        SearchScreen.setResults(this.action.screen, new Vector());
        String query = SearchScreen.getQueryField(this.action.screen).getText();
        Log.debug("start to search: " + query + " ...");
        // The typed text goes to the search source as its parameter: "search?<text>".
        SearchScreen.setResults(this.action.screen, ManagerLocator.getDataSource().query(this.action.screen.getName() + "?" + query, 1));

        for (i = 0; i < SearchScreen.getResults(this.action.screen).size(); ++i) {
            // The total-count marker that ends the page is not a row.
            if (SearchScreen.getResults(this.action.screen).elementAt(i) instanceof ListEntry) {
                continue;
            }
            ListItem item = (Book) SearchScreen.getResults(this.action.screen).elementAt(i);
            item.createComponent(this.action.screen.getModulePanel());
            int itemHeight = item.getWidget().getHeight();
            // The content reaches the last row (the marker that ends the results is none), so the
            // panel scrolls to it and its bar stays clear of the rows.
            this.action.screen.getModulePanel().setContentHeight(SearchScreen.getResultsStartHeight(this.action.screen) + (SearchScreen.getResults(this.action.screen).size() - 1) * itemHeight);
            // Full width, as on the list pages, so the rows lie below the field in the direction keys' reach.
            item.getWidget().setWidth(this.action.screen.getModulePanel().getViewportWidth());
            // Rows are stacked using each row's own height, so this holds only while all rows are
            // equally tall.
            item.getWidget().setY(i * itemHeight + SearchScreen.getResultsStartHeight(this.action.screen));
            if (Log.isDebugEnabled()) {
                Log.debug(i + " height = " + item.getWidget().getHeight() + " top = " + item.getWidget().getY() + ", resultsItemStartHeight = " + SearchScreen.getResultsStartHeight(this.action.screen));
            }

            SearchAction.getResults(this.action).addElement(item.getWidget());
        }

        Log.debug("search '" + query + "' done... ");
    }
}
