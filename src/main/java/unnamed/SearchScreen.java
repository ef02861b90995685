/*
 * Online search module: buildContent lays out a query field, a search soft key to its right and a
 * results heading below them, and records where result rows start. The soft key's SearchAction
 * runs SearchTask, which reads the query field, fetches results and places rows from
 * resultsStartHeight down. SearchTask reads and replaces this screen's results through the static
 * accessors. Key presses scroll the panel so the focused child stays visible.
 */
package unnamed;

import java.util.Vector;

public final class SearchScreen extends Module {
    private TextEditor queryField;
    private SoftKey searchButton;
    private LabelComponent resultLabel;
    private int resultsStartHeight;
    private Vector results;

    SearchScreen() {
        super("search", "在线搜索");
        this.results = new Vector();
    }

    public final void onLoad() {
    }

    public final void buildContent() {
        this.queryField = new TextEditor(this.getModulePanel());
        // Input limited to 15 characters; the width is that of 15 sample digits.
        this.queryField.setLimit(15);
        this.queryField.setWidth(SystemInfo.sampleWidth(15));
        this.queryField.setHeight(this.queryField.getPreferredHeight());
        this.queryField.setPosition(30, 10);
        // SoftKey sits 10px right of the text field, level with it at y 10.
        int buttonLeft = 30 + (this.queryField.getWidth() + 10);
        this.searchButton = new SoftKey(this.getModulePanel(), "搜索");
        this.searchButton.setWidth(this.searchButton.getPreferredWidth());
        this.searchButton.setHeight(this.searchButton.getPreferredHeight());
        this.searchButton.setPosition(buttonLeft, 10);
        this.searchButton.addAction(new SearchAction(this));
        // The heading sits directly below the button; for example, a 20px button puts it at y 30.
        int labelTop = 10 + this.searchButton.getHeight();
        this.resultLabel = new LabelComponent(this.getModulePanel(), "搜索结果：");
        this.resultLabel.setWidth(this.resultLabel.getPreferredWidth());
        this.resultLabel.setHeight(this.resultLabel.getPreferredHeight());
        this.resultLabel.setPosition(5, labelTop);
        // Rows placed by SearchTask start right below the heading; a 16px heading at y 30 makes
        // this 46.
        this.resultsStartHeight = labelTop + this.resultLabel.getHeight();
    }

    /**
     * The panel scrolls to show the component the direction keys give focus to.
     */
    public final void keyPressed(Component component, int keyCode) {
        super.keyPressed(component, keyCode);
        Component focus = component.getFocusedComponent();
        // Only direct children of the module panel are scrolled to; focus anywhere else leaves the
        // scroll unchanged.
        if (focus != null && focus.getParent() == this.getModulePanel()) {
            this.getModulePanel().scrollToShow(focus);
        }
    }

    protected final void onUnload() {
    }

    protected final void onShow() {
    }

    protected final void onLayout() {
    }

    static void setResults(SearchScreen screen, Vector results) {
        screen.results = results;
    }

    static TextEditor getQueryField(SearchScreen screen) {
        return screen.queryField;
    }

    static Vector getResults(SearchScreen screen) {
        return screen.results;
    }

    static int getResultsStartHeight(SearchScreen screen) {
        return screen.resultsStartHeight;
    }
}
