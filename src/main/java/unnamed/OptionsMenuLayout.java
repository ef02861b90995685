package unnamed;

final class OptionsMenuLayout extends GridLayout {
    /**
     * The rows argument is replaced on every layout and the column count is forced to 1.
     */
    OptionsMenuLayout(OptionsMenu screen, int rows, int columns) {
        // One column with a 1-pixel vertical gap between children.
        super(rows, columns);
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
