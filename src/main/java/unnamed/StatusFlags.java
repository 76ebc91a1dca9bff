/*
 * A plain status record whose two checks ask main.Board.statusOf for this object's code.
 */
package unnamed;

public final class StatusFlags {
  public String label;
  public int second;
  public int first;
  public byte status;
  public String[] names;
  public Frame2[] frames;
  public String tag;
  public int third;
  public int fourth;

  /**
   * True only for code 2; isPending matches code 3.
   */
  public final boolean isActive() {
    return main.Board.statusOf(this) == 2;
  }

  public final boolean isPending() {
    return main.Board.statusOf(this) == 3;
  }

}
