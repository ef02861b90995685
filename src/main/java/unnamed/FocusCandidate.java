/*
 * A component paired with two numbers that moveFocus rewrites in place.
 */
package unnamed;

final class FocusCandidate {

    Component component;
    int dx;
    int dy;

    public FocusCandidate(Component component, int dx, int dy) {
        this.component = component;
        this.dx = dx;
        this.dy = dy;
    }
}
