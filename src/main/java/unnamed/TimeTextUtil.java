/*
 * Holds static text helpers and a small record type. The helpers format an epoch time as a
 * calendar date and hour, group a long into thousands, replace every occurrence of a substring,
 * read length-prefixed byte arrays in chunks, and format second counts as durations. Every fixed
 * piece of text the formatters add is decoded from slices of one shared short table through
 * getShorts, so they all depend on its state check. Instances only carry wrapped label lines plus
 * codes, keys and values set by the constructor.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.util.Calendar;
import java.util.Date;

import main.ByteReader;
import main.DataDecoder;

/**
 * Instances are plain data records; no static method needs one.
 */
public final class TimeTextUtil {
   /**
    * Caps each read buffer in both readByteArray overloads, so a large length never needs one
    * buffer that size; the output stream still grows to the full length.
    */
   private static final int READ_CHUNK_SIZE = 4096;
   /**
    * Each formatter decodes a slice of this table by start index and count, and together the
    * slices cover all 32 entries, indexes 0 to 31.
    */
   private static final short[] lookupShorts = new short[] {
      (short)855, (short)861, (short)836, (short)827, (short)807, (short)1076, (short)662, (short)2031,
      (short)1559, (short)1243, (short)1221, (short)1221, (short)1221, (short)2489, (short)2471, (short)2471,
      (short)909, (short)915, (short)3241, (short)2507, (short)1583, (short)1506, (short)2745, (short)1519,
      (short)1522, (short)1519, (short)511, (short)659, (short)1399, (short)1560, (short)2431, (short)2407
   };
   public int flags;
   public short version;
   /**
    * Lines of the first constructor text after wrapping to the screen width less 20; altLabels
    * holds the second text wrapped the same way in the alternate font.
    */
   public String[] labels;
   public short[] codes;
   public short width;
   public String[] altLabels;
   public String[] keys;
   public String[] values;

   public TimeTextUtil() {
   }

   /**
    * Screen width is read once here, so later width changes do not rewrap; the three arrays are
    * stored by reference, and the byte flags widens to int with its sign kept.
    */
   public TimeTextUtil(
      short version,
      byte flags,
      String text,
      String altText,
      String[] keys,
      short[] codes,
      short width,
      String[] values
   ) {
      this.version = version;
      this.flags = flags;
      this.labels = CanvasMetrics.wrap(Assets.defaultFont(), text, ArrayStore.getScreenWidth() - 20);
      this.altLabels = CanvasMetrics.wrap(ArrayStore.getAltFont(), altText, ArrayStore.getScreenWidth() - 20);
      this.keys = keys;
      this.codes = codes;
      this.width = width;
      this.values = values;
   }

   public static String formatEpochSeconds(int epochSeconds) {
      long seconds = epochSeconds;
      Calendar calendar = GameState.getCalendar();
      // The zone is set before the time, so the fields read below come out in that zone.
      Assets.setTimeZone(calendar, ByteReader.timeZone(ByteReader.decodeText(getShorts(), 0, 5, 784)));
      // Widening to long before multiplying avoids int overflow: 1,700,000,000 times 1000 is far
      // past the int range.
      ByteReader.setTime(calendar, new Date(seconds * 1000L));
      // 11, 5, 2 and 1 are the Calendar constants for hour of day, day of month, month and year.
      int hour = ArrayStore.getField(calendar, 11);
      ArrayStore.getField(calendar, 12);
      int day = ArrayStore.getField(calendar, 5);
      int month = ArrayStore.getField(calendar, 2);
      int year = ArrayStore.getField(calendar, 1);
      // Builds day, month, year and hour in that order, each followed by a one-entry table slice.
      StringBuffer text = new StringBuffer(Assets2.intText(day));
      text = Assets.append(text, DataDecoder.unpackChars(getShorts(), 5, 1, 1051));
      // Calendar months start at 0, so a January time gives 0 and prints 1.
      text = CanvasMetrics.appendInt(text, month + 1);
      text = Assets.append(text, Assets.decodeText(getShorts(), 6, 1, 697));
      text = CanvasMetrics.appendInt(text, year);
      text = Assets.append(text, ArrayOps.decodeText(getShorts(), 7, 1, 1999));
      text = CanvasMetrics.appendInt(text, hour);
      return ArrayStore.toStr(Assets.append(text, GameState.decodeText(getShorts(), 8, 1, 1663)));
   }

   public static String groupThousands(long value) {
      String result = Assets2.emptyString();
      // Gives the loop one more pass than value/1000; a non-negative value never needs more passes
      // than that, so the break always ends it.
      long groups = Math.abs(value / 1000L);

      // The loop runs one pass per group of three digits; the pass where value is below 1000
      // writes the leading digits with no prefix and stops. Example: 1234567 becomes 567, then
      // 234, then 1. A negative value is below 1000, so it is written whole on the first pass.
      for (int i = 0; i < groups + 1L; i++) {
         if (value < 1000L) {
            result = ArrayStore.toStr(Assets.append(new StringBuffer(ArrayOps.valueOf(value)), result));
            break;
         }

         long remainder = value % 1000L;
         // Only the slice before the group differs: a zero group gets the 4-entry slice at 9 and
         // no digits, groups under 10, under 100 and from 100 get slices of 3, 2 and 1 entries
         // before their digits. Example 1000005: 5 takes the slice at 13, then 0 the slice at 9,
         // then 1 is written bare in front.
         if (remainder == 0L) {
            result = Assets.join(ArrayStore.decodeText(getShorts(), 9, 4, 1269), ArrayOps.copy(result));
         } else if (remainder < 10L) {
            result = ArrayStore.toStr(Assets.append(ArrayStore.appendLong(new StringBuffer(Assets2.decodeText(getShorts(), 13, 3, 2455)), remainder), result));
         } else if (remainder < 100L) {
            result = ArrayStore.toStr(Assets.append(ArrayStore.appendLong(new StringBuffer(Assets.decodeText(getShorts(), 16, 2, 931)), remainder), result));
         } else {
            result = ArrayStore.toStr(Assets.append(ArrayStore.appendLong(new StringBuffer(GameState.decodeText(getShorts(), 18, 1, 3207)), remainder), result));
         }

         // Drops the group just written so the next pass sees the next three digits.
         value /= 1000L;
      }

      return result;
   }

   public static String replaceSubstring(String text, String target, String replacement) {
      StringBuffer buffer = new StringBuffer();

      while (true) {
         // Each pass copies the text before the first match plus the replacement, then continues
         // after the match, so matches are replaced left to right, never overlap, and inserted
         // text is never rescanned. Example: "aa" to "b" in "aaa" gives "ba".
         int index = ArrayOps.indexOf(text, target);
         if (index == -1) {
            Assets.append(buffer, text);
            return ArrayStore.toStr(buffer);
         }

         Assets.append(buffer, ArrayStore.toStr(Assets.append(new StringBuffer(ArrayOps.copy(GameState.substring(text, 0, index))), replacement)));
         text = Assets2.substring(text, index + CanvasMetrics.length(target));
      }
   }

   public static byte[] readByteArray(ByteStreamPair streams) {
      byte[] result;
      try {
         // The length prefix sets how many bytes follow. Example 10000: chunks of 4096, 4096 and
         // then 1808.
         int remaining = ByteReader.readLength(ByteReader.inputOf(streams));
         byte[] chunk = new byte[Math.min(remaining, READ_CHUNK_SIZE)];
         ByteArrayOutputStream data = new ByteArrayOutputStream();
         while (remaining > 0) {
            // Only the last short chunk is reallocated, so readFully is asked for exactly the
            // bytes still owed.
            if (remaining < chunk.length) {
               chunk = new byte[remaining];
            }

            GameState.readFully(ByteReader.inputOf(streams), chunk);
            data.write(chunk, 0, chunk.length);
            remaining -= chunk.length;
         }

         result = data.toByteArray();
      } catch (Exception e) {
         CanvasMetrics.logError(e);
         result = null;
      }

      return result;
   }

   /**
    * Works like the other overload but reads straight from the given stream.
    */
   public static byte[] readByteArray(DataInputStream stream) {
      byte[] result;
      try {
         // A zero length makes an empty chunk, skips the loop and returns an empty array.
         int remaining = ByteReader.readLength(stream);
         byte[] chunk = new byte[Math.min(remaining, READ_CHUNK_SIZE)];
         ByteArrayOutputStream data = new ByteArrayOutputStream();
         while (remaining > 0) {
            if (remaining < chunk.length) {
               chunk = new byte[remaining];
            }

            GameState.readFully(stream, chunk);
            data.write(chunk, 0, chunk.length);
            remaining -= chunk.length;
         }

         result = data.toByteArray();
      } catch (Exception e) {
         CanvasMetrics.logError(e);
         result = null;
      }

      return result;
   }

   public static String formatDuration(int totalSeconds) {
      int days = 0;
      int minutes;
      int seconds;
      // Splits the total step by step. Example 90061: 1501 minutes and 1 second, then 25 hours and
      // 1 minute, then 1 day and 1 hour.
      if (totalSeconds >= 60) {
         minutes = totalSeconds / 60;
         seconds = totalSeconds % 60;
      } else {
         minutes = 0;
         seconds = totalSeconds;
      }

      int hours;
      if (minutes >= 60) {
         hours = minutes / 60;
         minutes %= 60;
      } else {
         hours = 0;
      }

      int hoursOfDay = hours;
      if (hours >= 24) {
         days = hours / 24;
         hoursOfDay = hours % 24;
      }

      String empty = Assets2.emptyString();
      String result;
      // Only the two largest units show: days with hours, hours with minutes, or minutes with
      // seconds; smaller parts are dropped. A negative input reaches the last branch with negative
      // seconds.
      if (days > 0) {
         result = ArrayStore.toStr(Assets.append(CanvasMetrics.appendInt(new StringBuffer(ArrayOps.copy(ArrayStore.toStr(Assets.append(new StringBuffer(ArrayOps.copy(ArrayStore.toStr(CanvasMetrics.appendInt(new StringBuffer(ArrayOps.copy(empty)), days)))), ByteReader.decodeText(getShorts(), 19, 1, 2479))))), hoursOfDay), Assets2.decodeText(getShorts(), 20, 1, 1607)));
      } else if (hoursOfDay > 0) {
         result = ArrayStore.toStr(Assets.append(CanvasMetrics.appendInt(new StringBuffer(ArrayOps.copy(ArrayStore.toStr(Assets.append(new StringBuffer(ArrayOps.copy(ArrayStore.toStr(CanvasMetrics.appendInt(new StringBuffer(ArrayOps.copy(empty)), hoursOfDay)))), ArrayStore.decodeText(getShorts(), 21, 1, 1418))))), minutes), ByteReader.decodeText(getShorts(), 22, 1, 2718)));
      } else {
         String minuteText;
         // Values 0 to 9 get a one-entry slice in front; minutes and seconds are checked
         // separately.
         if (minutes > 9) {
            minuteText = ArrayStore.toStr(CanvasMetrics.appendInt(new StringBuffer(ArrayOps.copy(empty)), minutes));
         } else {
            minuteText = ArrayStore.toStr(CanvasMetrics.appendInt(Assets.append(new StringBuffer(ArrayOps.copy(empty)), ArrayOps.decodeText(getShorts(), 24, 1, 1474)), minutes));
         }

         String withSeparator = ArrayStore.toStr(Assets.append(new StringBuffer(ArrayOps.copy(minuteText)), DataDecoder.unpackChars(getShorts(), 23, 1, 1493)));
         if (seconds > 9) {
            result = ArrayStore.toStr(CanvasMetrics.appendInt(new StringBuffer(ArrayOps.copy(withSeparator)), seconds));
         } else {
            result = ArrayStore.toStr(CanvasMetrics.appendInt(Assets.append(new StringBuffer(ArrayOps.copy(withSeparator)), ByteReader.decodeText(getShorts(), 25, 1, 1503)), seconds));
         }
      }

      return result;
   }

   public static String formatHoursMinutes(int totalSeconds) {
      int days = 0;
      int minutes;
      if (totalSeconds >= 60) {
         // Leftover seconds are discarded: 3700 gives 61 minutes, then 1 hour and 1 minute.
         minutes = totalSeconds / 60;
      } else {
         minutes = 0;
      }

      int hours;
      if (minutes >= 60) {
         hours = minutes / 60;
         minutes %= 60;
      } else {
         hours = 0;
      }

      int hoursOfDay = hours;
      if (hours >= 24) {
         days = hours / 24;
         hoursOfDay = hours % 24;
      }

      String empty = Assets2.emptyString();
      String result;
      // Same branch choice as formatDuration, with different table slices and no seconds.
      if (days > 0) {
         result = ArrayStore.toStr(Assets.append(CanvasMetrics.appendInt(new StringBuffer(ArrayOps.copy(ArrayStore.toStr(Assets.append(new StringBuffer(ArrayOps.copy(ArrayStore.toStr(CanvasMetrics.appendInt(new StringBuffer(ArrayOps.copy(empty)), days)))), GameState.decodeText(getShorts(), 26, 1, 411))))), hoursOfDay), Assets.decodeText(getShorts(), 27, 1, 763)));
      } else if (hoursOfDay > 0) {
         result = ArrayStore.toStr(Assets.append(CanvasMetrics.appendInt(new StringBuffer(ArrayOps.copy(ArrayStore.toStr(Assets.append(new StringBuffer(ArrayOps.copy(ArrayStore.toStr(CanvasMetrics.appendInt(new StringBuffer(ArrayOps.copy(empty)), hoursOfDay)))), ByteReader.decodeText(getShorts(), 28, 1, 1311))))), minutes), GameState.decodeText(getShorts(), 29, 1, 1599)));
      } else {
         // shorter durations are shown as at least one minute
         if (minutes == 0) {
            minutes = 1;
         }

         result = ArrayStore.toStr(Assets.append(new StringBuffer(ArrayOps.copy(ArrayStore.toStr(CanvasMetrics.appendInt(new StringBuffer(ArrayOps.copy(empty)), minutes)))), ArrayStore.decodeText(getShorts(), 30, 2, 2319)));
      }

      return result;
   }

   // the encoded text table, only handed out while the state check allows it
   public static short[] getShorts() {
      short[] shorts;
      // A positive state gives null, and every decode call in this class receives whatever is
      // returned here.
      if (CanvasMetrics.getState() <= 0) {
         shorts = lookupShorts;
      } else {
         shorts = null;
      }

      return shorts;
   }
}
