/*
 * Rectangle of position and size that can be copied onto a component and tested for whether it
 * contains a point.
 */
package unnamed;

public final class Bounds {
  private int x;
  private int y;
  private int width;
  private int height;

  /**
   * A null item is ignored; otherwise the size is applied, then the position.
   */
  public final void applyTo(Component item) {
    if (item != null) {
      item.setSize(this.width, this.height);
      item.setPosition(this.x, this.y);
    } 
  }

  public final int getX() {
    return this.x;
  }

  public final int getY() {
    return this.y;
  }

  public final int getWidth() {
    return this.width;
  }

  public final int getHeight() {
    return this.height;
  }

  public final String toString() {
    StringBuffer sb = new StringBuffer("(");
    sb.append(this.x).append(", ").append(this.y).append(", ").append(this.width).append(", ")
        .append(this.height).append(")");
    return sb.toString();
  }

  /**
   * Edges are exclusive: for (0, 0, 10, 10), the point (5, 5) is inside, but (0, 5) and (10, 5)
   * are not.
   */
  public final boolean contains(int x, int y) {
    if (x > this.x && x < this.x + this.width && y > this.y && y < this.y + this.height)
      return true; 
    return false;
  }

  public Bounds(int x, int y, int w, int h) {
    this.x = x;
    this.y = y;
    this.width = w;
    this.height = h;
  }
}
