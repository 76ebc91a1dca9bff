/*
 * A Vector subclass that takes the instance lock for each add, insert and remove. Before adding to
 * a vector that already holds more than 1000 elements, it logs a warning line to the stream from
 * GameStateAccessor.getStandardOutput(). That line joins a decoded table fragment, the vector's
 * name, a second decoded fragment and the current size. Both private accessors depend on the same
 * main.StringDecoder.computeHash() check, so a non-negative result passes null into the message.
 */
package unnamed;

import java.util.Vector;

public final class BoundedVector extends Vector {
  /**
   * Name shown in the size warning; it stays null when the private constructor is used.
   */
  private String name;
  // Encoded message fragments for the size warnings
  private static final short[] codeTable = new short[] { 1943, 1943, 1943, 1943,
      1943, 1943, 1943, 1943, 1943, 1943, 1943, 1943, 1943, 1943,
      1943, 1943, 1943, 1943, 1943, 1943, 1943, 1943, 1943, 1943,
      1943, 1943, 1943, 1943, 1943, 1943, 1943, 1943, 1943, 1943,
      1943, 1943, 1943, 1943, 1943, 1943, 1943, 1943, 1943, 1943,
      346, 276, 271, 279, 327, 346,
      2506, 2506, 2506, 2506, 2506, 2506, 2506, 2506, 2506, 2506, 2506,
      2506, 2506, 2506, 2506, 2506, 2506, 2506, 2506, 2506, 2506, 2506,
      2506, 2506, 2506, 2506, 2506, 2506, 2506, 2506, 2506, 2506, 2506,
      2506, 2506, 2506, 2506, 2506, 2506, 2506, 2506, 2506, 2506, 2506,
      1652, 1594, 1569, 1593, 1641, 1652 };

  private BoundedVector() {
  }

  public BoundedVector(String name) {
    this.name = name;
  }

  /**
   * Returns the name only while computeHash() is negative, otherwise null, which is then what
   * appendText receives.
   */
  private static String nameOf(BoundedVector self) {
    if (main.StringDecoder.computeHash() < 0)
      return self.name;
    else
      return null;
  }

  private static short[] getCodeTable() {
    if (main.StringDecoder.computeHash() < 0)
      return codeTable;
    else
      return null;
  }

  public final void addElement(Object item) {
    // The size is read before the add, so with 1001 elements present the warning fires while
    // adding the 1002nd; at exactly 1000 it does not.
    synchronized (this) {
      // Warn when the vector grows unusually large
      if (main.Scheduler.size(this) > 1000)
        main.Registry.log(
            unnamed.GameStateAccessor.getStandardOutput(),
            main.Platform.formatLine(
                unnamed.GuardedCalls.textWithNumber(
                    unnamed.GameStateAccessor.appendText(
                        unnamed.GameStateAccessor.appendText(
                            new StringBuffer(unnamed.GameStateAccessor.xorShortsToString(
                                getCodeTable(), 0, 44, 2027)), nameOf(this)),
                        main.Input.format(getCodeTable(), 44, 6, 378)),
                    main.Scheduler.size(this))));
      // The add runs after logging and under the same lock, so the logged size never counts the
      // new item.
      super.addElement(item);
    }
  }

  public final void insertElementAt(Object item, int index) {
    // Same threshold as addElement, but the fragments come from table offsets 50 and 94 through
    // different decoders.
    synchronized (this) {
      // Warn when the vector grows unusually large
      if (main.Scheduler.size(this) > 1000)
        main.Registry.log(
            unnamed.GameStateAccessor.getStandardOutput(),
            main.Platform.formatLine(
                unnamed.GuardedCalls.textWithNumber(
                    unnamed.GameStateAccessor.appendText(
                        unnamed.GameStateAccessor.appendText(
                            new StringBuffer(main.StringDecoder.decodeChars(
                                getCodeTable(), 50, 44, 2486)), nameOf(this)),
                        main.Board.decodeText(getCodeTable(), 94, 6, 1620)),
                    main.Scheduler.size(this))));
      super.insertElementAt(item, index);
    }
  }

  /**
   * The removal methods only lock and delegate, so shrinking never triggers a size check.
   */
  public final void removeAllElements() {
    synchronized (this) {
      super.removeAllElements();
    }
  }

  public final boolean removeElement(Object item) {
    synchronized (this) {
      return super.removeElement(item);
    }
  }

  public final void removeElementAt(int index) {
    synchronized (this) {
      super.removeElementAt(index);
    }
  }

}
