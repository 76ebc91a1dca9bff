/*
 * Static helpers that forward to methods and fields of other classes, plus a few that return fixed
 * numbers. decodeChars rebuilds text from a range of shorts by XORing each one with a key, and
 * decodeString hands its arguments straight to it. The class holds no state, so its methods can be
 * called in any order.
 */
package main;

import unnamed.EditorScreen;
import unnamed.MenuItem;
import unnamed.ScaledGraphics;
import unnamed.TooltipPopup;
import java.io.DataInputStream;
import java.io.IOException;

public final class StringDecoder {
   // XORs each code in the given range with the key.
   public static String decodeChars(short[] codes, int offset, int length, int key) {
      // A zero length gives an empty string, and a negative length throws
      // NegativeArraySizeException.
      char[] cs = new char[length];
      for (int i = 0; i < length; ++i) {
         // The range must lie inside codes. The cast keeps only the low 16 bits, so code 5 with
         // key 3 gives char 6.
         cs[i] = (char)(codes[offset + i] ^ key);
      }

      return new String(cs);
   }

   public static int computeHash() {
      // String.hashCode is fixed by the Java specification, so this returns the same value on
      // every run.
      return 0xffe54568 ^ "\u06e4\u06e6\u06e1".hashCode();
   }

   public static String decodeString(short[] codes, int offset, int length, int key) {
      return decodeChars(codes, offset, length, key);
   }

   public static int yOf(unnamed.MenuItem item) {
      return item.y;
   }

   public static void performAction(unnamed.Drawable target, int code, Object arg) {
      target.onEvent(code, arg);
   }

   public static javax.microedition.lcdui.Image referenceIcon() {
      return unnamed.MenuItems.cursorImage();
   }

   public static int flowGuard() {
      return 1;
   }

   public static int decoderState() {
      return -1;
   }

    public static MenuItem getLeftButton(TooltipPopup popup) {
        return popup.leftButton;
    }

    // The field's inner height: the frame tiles are 27 tall.
    public static int getFieldHeight() {
        return 25;
    }

    public static String getTitle(TooltipPopup popup) {
        return popup.title;
    }

    public static void init(int marker) {
    }

    public static int level() {
        return 1;
    }

    public static void paint(EditorScreen field, ScaledGraphics g) {
        field.paint(g);
    }

    public static void show(EditorScreen field) {
        field.showDialog();
    }

    public static String wrap(StringBuffer text) {
        return text.toString();
    }

    public static int getIntValue(DataInputStream in) throws IOException {
        // Reads four bytes as a big-endian int and throws EOFException if the stream ends first.
        return in.readInt();
    }
}
