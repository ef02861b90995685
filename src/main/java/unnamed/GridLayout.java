/*
 * Lays out children row by row in equal cells, with gaps between cells and the inherited margin
 * around the whole grid.
 */
package unnamed;

public class GridLayout extends BorderLayout {

    private int rows;
    private int columns;
    private int gapX;
    private int gapY;

    public GridLayout(int rows, int columns) {

        // The superclass constructor has already set the margin to 4, so the later setMargin(4)
        // call changes nothing.
        setRows(rows);
        this.columns = columns;

        requestLayout();

        setGapX(4);
        setGapY(4);
        setMargin(4);
    }

    public final void setRows(int rows) {

        this.rows = rows;
        requestLayout();
    }

    public final void setColumns(int columns) {

        this.columns = columns;
        requestLayout();
    }

    public final void setGapX(int gapX) {

        this.gapX = gapX;
        requestLayout();
    }

    public final void setGapY(int gapY) {

        this.gapY = gapY;
        requestLayout();
    }

    protected void layout(LayoutContainer container) {

        if (container.getChildCount() == 0)
            return;

        // When there are more children than cells, rows grows to the ceiling of count over
        // columns. For example, 7 children in 3 columns gives 7/3 + 1 = 3 rows. The new value
        // stays in the field.
        if (container.getChildCount() > (rows * columns))
            rows = (container.getChildCount() / columns) +
                    ((container.getChildCount() % columns) == 0 ? 0 : 1);
        // For a width of 240, margin 4, 3 columns and gap 4: (240 - 8 - 8) / 3 = 74. Pixels lost
        // to integer division stay empty at the right and bottom edges.
        int pxWidth = (container.getWidth() - (2 * getMargin()) - (columns - 1) * gapX) / columns;
        int pxHeight = (container.getHeight() - (2 * getMargin()) - (rows - 1) * gapY) / rows;

        int x = getMargin();
        int y = getMargin();
        int column = 0;

        ElementIterator children = container.iterateChildren();
        while (children.hasNext()) {

            Component child = (Component) children.next();
            child.setBounds(x, y, pxWidth, pxHeight);

            // 行末，换到下一行
            if (column == columns - 1) {

                x = getMargin();
                y += pxHeight + gapY;
                column = 0;
                continue;
            }

            x += pxWidth + gapX;
            column++;
        }
    }
}
