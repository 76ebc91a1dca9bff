/*
 * Holds a SizeWarningTable and maps short ids to Frame2 objects. lookup and register both derive
 * their key by passing an id to Registry.lookup and work against Scheduler.current().
 */
package unnamed;

import main.Board;
import main.Input;
import main.Platform;
import main.Registry;
import main.Scheduler;
import main.StringDecoder;

public final class CodeTable2 {
  public static SizeWarningTable table;
  private static final short[] encodedTable = {0x846, 0x843, 0x85b,
                                               0x859, 0x85c, 0x85c};

  static {
    // The limit is set before the count check, so it applies whether or not the table is built.
    Platform.setLimit(0x61);
    // When the count is positive, the table is not built and stays null.
    if (Scheduler.count() <= 0)
      table = new SizeWarningTable(
          Board.decodeChars(getEncodedTable(), 0, 6, 0x810));
  }

  private static short[] getEncodedTable() {
    short[] result;
    // Returns the shared array itself, and only while computeHash() is at most zero; otherwise it
    // returns null.
    if (StringDecoder.computeHash() <= 0)
      result = encodedTable;
    else
      result = null;
    return result;
  }

  public static Frame2 lookup(short id) {
    return (Frame2)Scheduler.resolve(Scheduler.current(),
                                     Registry.lookup(id));
  }

  public static void register(Frame2 frame) {
    GameStateAccessor.register(Scheduler.current(),
                               Registry.lookup(Input.idOf(frame)),
                               frame);
  }
}
