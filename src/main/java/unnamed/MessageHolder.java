/*
 * Holds public display fields with no behavior, plus a static selector that picks a message source
 * by kind.
 */
package unnamed;

import main.Input;

public final class MessageHolder {
  public String title;
  public String text;
  public int width;
  public int height;
  public String label;
  public short screenWidth;
  public short shortValueB;
  public short shortValueC;
  public int code;
  public byte flag;
  public int depth;
  public int offset;

  public static String getMessage(int kind) {
    if (kind == 0) {
      return Input.readKey();
    } else if (kind == 1) {
      // Kind 1 yields Strings.warning only while pendingIndex() is negative, else null; any kind
      // other than 0, 1 or 2 falls through to the default message.
      if (main.Scheduler.pendingIndex() < 0)
        return Strings.warning;
      else
        return null;
    } else if (kind == 2) {
      return unnamed.GameStateAccessor.defaultLabel();
    } else {
      return GameStateAccessor.defaultMessage();
    }
  }

}
