/*
 * Keeps up to five notices parsed from incoming text and draws them at the right edge of the
 * screen with the time since each arrived, then draws lines from the player to some entities.
 * showText filters text by a decoded prefix and passes it to addNotice, which cuts two fields out
 * between decoded markers and stores them with the current time in the static notices list;
 * drawClockFace reads that same list each frame. The run loop, once a second while the board runs,
 * scans the entities: if none is runnable with a flagged target it writes a random value to the
 * pending connection, otherwise it clears rendered and draws a decoded message.
 */
package unnamed;

import java.util.Random;

import javax.microedition.lcdui.Graphics;

import main.Board;
import main.Input;
import main.Platform;
import main.Session;
import main.StringDecoder;
import main.World;

public final class ClockRenderThread extends Thread {
   public static boolean rendered;
   /**
    * Shared list filled by showText and read by drawClockFace; the static block creates it only
    * when the countdown is negative, otherwise it stays null.
    */
   private static BoundedVector notices;
   /**
    * Encoded text read by the decode calls through an offset, a length and a key; the list
    * capacity below, for example, comes from offset 0 and length 8.
    */
   private static final short[] textTable = new short[]{1441, 1412, 1438, 1433, 1455, 1410, 1438, 1438, 2129, 543, 1099, 638, 2667, 2662, 2667, 2863, 2850, 2863, 756, 672, 678, 868, 7183, 695, 662, 667, 662, 2384, 2397, 2384, 2735, 2811, 2813, 2879, 5204, 2796, 1347, 1358, 1362, 1362, 2147, 2171, 2144, 2157, 2171, 2146, 2094, 2154, 2151, 2339, 2350, 2354, 2354, 2401, 596, 537, 513, 538, 535, 513, 536, 596, 528, 541, 596, 899, 915, 918, 907, 922, 922, 911, 907, 920, 1803, 1798, 1818, 1818, 1865, 963, 898, 915, 915, 902, 898, 913, 963, 898, 919, 963, 2869, 2853, 2848, 663, 666, 646, 646, 725, 1241, 1167, 6674, 1176, 1241, 1153, 1164, 6748, 1165, 1241, 1169, 1168, 6718, 1175, 1241, 1165, 6744, 1168, 1241, 3169, 3185, 3188, 2129, 2466, 2401, 2357, 2477, 2348, 2401, 2357, 2345, 6116, 2360, 2401, 2339, 2350, 2354, 2354};

   static {
      Platform.initialize(28);
      if (GuardedCalls.getCountdown() < 0) {
         notices = new BoundedVector(Input.decode(getTextTable(), 0, 8, 1517));
      }
   }

   /**
    * Returns the shared list only when the computed hash is zero or below, otherwise null.
    */
   private static BoundedVector getNotices() {
      BoundedVector list;
      if (StringDecoder.computeHash() <= 0) {
         list = notices;
      } else {
         list = null;
      }
      return list;
   }

   /**
    * Gives the entry's listY field when the scaled width is positive, otherwise null.
    */
   private static String getName(CenteredTextRenderer entry) {
      String value;
      if (Board.scaledWidth() > 0) {
         value = entry.listY;
      } else {
         value = null;
      }
      return value;
   }

   /**
    * Gives the entry's animFrames field only when the priority is negative.
    */
   private static String getLabel(CenteredTextRenderer entry) {
      String value;
      if (Session.getPriority() < 0) {
         value = entry.animFrames;
      } else {
         value = null;
      }
      return value;
   }

   /**
    * Gives the time the entry was stored when the platform timestamp is positive, otherwise 0.
    */
   private static long getTimestamp(CenteredTextRenderer entry) {
      long value;
      if (Platform.getTimestamp() > 0) {
         value = entry.elapsedMs;
      } else {
         value = 0L;
      }
      return value;
   }

   /**
    * Splits a duration into hours, minutes and seconds, each joined to its one-character decoded
    * suffix; a part that is zero keeps its default text. For 3725000 ms: 3725 s, so 1 hour, 125 /
    * 60 = 2 minutes and 5 seconds.
    */
   private static String formatTime(long millis) {
      long totalSeconds = millis / 1000L;
      long hours = totalSeconds / 3600L;
      long minutes = totalSeconds % 3600L / 60L;
      // The extra modulo is harmless: totalSeconds % 3600 % 60 equals totalSeconds % 60.
      long seconds = totalSeconds % 3600L % 60L;
      String hoursText = GameStateAccessor.getLabel();
      String minutesText = GameStateAccessor.getLabel();
      String secondsText = Session.decode(getTextTable(), 8, 1, 2145);
      if (hours > 0L) {
         hoursText = Input.asString(Input.append(new StringBuilder(GameStateAccessor.longToString(hours)), GameStateAccessor.decode(getTextTable(), 9, 1, 549)));
      }

      if (minutes > 0L) {
         minutesText = Input.asString(Input.append(new StringBuilder(GameStateAccessor.longToString(minutes)), World.decode(getTextTable(), 10, 1, 1137)));
      }

      if (seconds > 0L) {
         secondsText = Input.asString(Input.append(new StringBuilder(GameStateAccessor.longToString(seconds)), Board.decode(getTextTable(), 11, 1, 525)));
      }

      // Only the hours text is trimmed before the three parts are joined.
      return Input.asString(Input.append(Input.append(new StringBuilder(Platform.trimText(hoursText)), minutesText), secondsText));
   }

   /**
    * Rows are right-aligned two pixels inside the screen width, 10 pixels apart from y 90, so row
    * 2 lands at y 110. A row whose name equals the player's name, ignoring case, uses a different
    * font and different decoded separators.
    */
   public static void drawClockFace(ScaledGraphics g) {
      int row = 0;

      while (true) {
         if (row >= Platform.length(getNotices())) {
            // after the text rows, draw a line from the player to every matching entity
            for (int index = 0; index < Platform.length(World.getEntities()); index++) {
               Entity entity;
               // Only entities in state 5 whose kind is not 14 get a line.
               if (Platform.getState(entity = (Entity) Session.getItem(World.getEntities(), index)) == 5
                     && Platform.getKind((Object) entity) != 14) {
                  // The colour is set on the object returned by this call, while the line is drawn
                  // on the one from the next call.
                  Graphics graphics = GuardedCalls.getGraphics(g);
                  if (GuardedCalls.getCountdown() <= 0) {
                     graphics.setColor(255, 0, 0);
                  }

                  Graphics lineGraphics = GuardedCalls.getGraphics(g);
                  // Both ends are turned from world to screen coordinates by subtracting the
                  // camera offset on each axis.
                  int fromX = Platform.getX((Object) Board.getPlayer()) - World.getCameraX();
                  int fromY = GameStateAccessor.getY((Object) Board.getPlayer()) - Input.getCameraY();
                  int toX = Platform.getX((Object) entity) - World.getCameraX();
                  int toY = GameStateAccessor.getY((Object) entity) - Input.getCameraY();
                  if (Platform.getTimestamp() >= 0) {
                     lineGraphics.drawLine(fromX, fromY, toX, toY);
                  }
               }
            }

            return;
         }

         // Both text variants join label, separator, name, separator, time elapsed since the entry
         // was stored, and a closing piece.
         CenteredTextRenderer entry = (CenteredTextRenderer) Session.getItem(getNotices(), row);
         String playerName = Session.getPlayerName();
         String entryName = GameStateAccessor.trim(getName(entry));
         boolean isOwnEntry;
         if (Session.getPriority() <= 0) {
            isOwnEntry = playerName.equalsIgnoreCase(entryName);
         } else {
            isOwnEntry = false;
         }

         if (isOwnEntry) {
            Platform.drawAt(Input.getLabel(), g, Input.asString(Input.append(Input.append(Input.append(Input.append(Input.append(new StringBuilder(Platform.trimText(getLabel(entry))), Input.decode(getTextTable(), 12, 3, 2635)), getName(entry)), World.decode(getTextTable(), 15, 3, 2831)), formatTimeIfPositive(GameStateAccessor.currentTimeMillis() - getTimestamp(entry))), StringDecoder.decode(getTextTable(), 18, 6, 724))), GuardedCalls.getWidth() - 2, row * 10 + 90, 1, World.getTextAnchor());
         } else {
            Platform.drawAt(GuardedCalls.getDefault(), g, Input.asString(Input.append(Input.append(Input.append(Input.append(Input.append(new StringBuilder(Platform.trimText(getLabel(entry))), Input.decode(getTextTable(), 24, 3, 694)), getName(entry)), GameStateAccessor.decode(getTextTable(), 27, 3, 2416)), formatTimeIfPositive(GameStateAccessor.currentTimeMillis() - getTimestamp(entry))), GameStateAccessor.decode(getTextTable(), 30, 6, 2703))), GuardedCalls.getWidth() - 2, row * 10 + 90, 1, World.getTextAnchor());
         }

         ++row;
      }
   }

   /**
    * Text whose trimmed, normalized form lacks the decoded prefix is ignored.
    */
   public static void showText(String text) {
      if (Input.startsWith(GameStateAccessor.trim(Platform.normalize(text)), Session.decode(getTextTable(), 36, 4, 1313))) {
         // keep at most five entries: drop the oldest one first
         if (Platform.length(getNotices()) >= 5) {
            Platform.removeAt(getNotices(), 0);
            addNoticeSafe(text);
            return;
         }

         addNoticeSafe(text);
      }
   }

   /**
    * Chooses one of three marker triples by the text's decoded prefix, then takes the first field
    * between markers 0 and 1 and the second between marker 1 and marker 2.
    */
   private static void addNotice(String text) {
      String[] fields;
      if (Board.scaledWidth() >= 0) {
         String source;
         String[] markers;
         if (Input.startsWith(Platform.normalize(source = text), Input.decode(getTextTable(), 40, 9, 2062))) {
            markers = new String[]{Session.decode(getTextTable(), 49, 5, 2369), Session.decode(getTextTable(), 54, 11, 628), Platform.decode(getTextTable(), 65, 3, 1015)};
         } else if (Input.startsWith(Platform.normalize(source), Input.decode(getTextTable(), 68, 6, 1002))) {
            markers = new String[]{World.decode(getTextTable(), 74, 5, 1897), StringDecoder.decode(getTextTable(), 79, 11, 995), StringDecoder.decode(getTextTable(), 90, 3, 2881)};
         } else {
            markers = new String[]{Input.decode(getTextTable(), 93, 5, 757), StringDecoder.decode(getTextTable(), 98, 19, 1273), GameStateAccessor.decode(getTextTable(), 117, 3, 3093)};
         }

         StringBuffer buffer = new StringBuffer();
         GameStateAccessor.appendText(buffer, source);
         // Appending marker 2 gives the last search a match even when the text itself lacks it.
         GameStateAccessor.appendText(buffer, markers[2]);
         String joined;
         // With markers "A", "B", "C", text "xAfooBbar" left unchanged by normalizing, joined is
         // "xAfooBbarC", start is 1 and end is 5, giving the fields "foo" and "bar".
         int start = Platform.indexOf(Platform.normalize(joined = Platform.bufferToString(buffer)), markers[0]);
         int end = Platform.indexOf(Platform.normalize(joined), markers[1]);
         fields = new String[]{Input.substring(joined, start + Board.length(markers[0]), end), Input.substring(joined, Board.length(markers[1]) + end, Platform.indexOf(Platform.normalize(joined), markers[2]))};
      } else {
         fields = null;
      }

      GameStateAccessor.addItem(getNotices(), new CenteredTextRenderer(fields[0], fields[1], GameStateAccessor.currentTimeMillis()));
   }

   /**
    * Hands out the table only when the mode is zero or below, otherwise null.
    */
   private static short[] getTextTable() {
      short[] table;
      if (World.getMode() <= 0) {
         table = textTable;
      } else {
         table = null;
      }
      return table;
   }

   /**
    * Formats the duration only when the priority is negative, otherwise returns null.
    */
   private static String formatTimeIfPositive(long millis) {
      String text;
      if (Session.getPriority() < 0) {
         text = formatTime(millis);
      } else {
         text = null;
      }
      return text;
   }

   /**
    * Stores the notice only when the platform timestamp is zero or more.
    */
   private static void addNoticeSafe(String text) {
      if (Platform.getTimestamp() >= 0) {
         addNotice(text);
      }
   }

   @Override
   public final void run() {
      try {
         // Each pass ends with a one-second sleep, so the entity check runs about once a second.
         while (Board.isRunning()) {
            int index = 0;
            boolean found;

            // The scan stops at the first runnable entity whose target is flagged; found records
            // whether it stopped early.
            while (true) {
               if (index >= Platform.length(World.getEntities())) {
                  found = false;
                  break;
               }

               Entity entity;
               if (Input.isRunnable(entity = (Entity) Session.getItem(World.getEntities(), index))
                     && GameStateAccessor.isFlagged(GuardedCalls.getTarget((Object) entity))) {
                  found = true;
                  break;
               }

               ++index;
            }

            if (!found) {
               Connection connection = Input.getPending();
               World.getRange();
               Random random;
               // The shared random source is used only when the mode is negative; otherwise null
               // is passed on.
               if (World.getMode() < 0) {
                  random = RandomSource.random;
               } else {
                  random = null;
               }

               // The value written comes from World.nextInt bounded by the current range.
               GameStateAccessor.writeByte(connection, World.nextInt(random, World.getRange()));
            } else {
               rendered = false;
               // The decoded message is drawn at position 0 on the screen.
               Input.drawAt(GameStateAccessor.getScreen(), GameStateAccessor.decode(getTextTable(), 120, 16, 2369), 0);
            }

            Board.sleep(1000L);
         }
      } catch (Exception e) {
         // any failure ends the thread, with its trace
         GameStateAccessor.printErrorTrace(e);
      }
   }
}
