/*
 * Layout that leaves children where they are; LayoutContainer uses one shared instance when no
 * layout is given.
 */
package unnamed;

final class NoLayout extends Layout {
    protected final void layout(LayoutContainer container) {
    }
}
