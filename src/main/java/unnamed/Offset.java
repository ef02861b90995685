/*
 * Fixed pair of horizontal and vertical pixel shifts, read through getDx and getDy.
 */
package unnamed;

final class Offset {
  public final int getDx() {
    return this.dx;
  }

  public final int getDy() {
    return this.dy;
  }

  private int dx;

  private int dy;

  public Offset(int dx, int dy) {
    this.dx = dx;
    this.dy = dy;
  }
}
