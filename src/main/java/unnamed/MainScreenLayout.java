package unnamed;

final class MainScreenLayout extends GridLayout {
    MainScreenLayout(MainScreen screen, int rows, int columns) {
        // The arguments are ignored; the grid always starts at 0 rows and 1 column, with a 1-pixel
        // vertical gap between children.
        super(0, 1);
        this.setColumns(1);
        this.setGapX(0);
        this.setGapY(1);
    }

    protected final void layout(LayoutContainer container) {
        // Rows follow the child count, so 3 children give 3 rows of the single column.
        this.setRows(container.getChildCount());
        super.layout(container);
    }
}
