/*
 * Turns numbers into display text and reads byte payloads. formatTimestamp, formatDuration,
 * formatDaysHours and formatElapsed build their output by chaining StringBuffer appends. Each
 * separator or padding piece they insert comes from the shared table through lookupTableIfNegative
 * and a decode call, given an offset, length and key. replaceAll does literal substring
 * replacement, and the two readBytes overloads size a buffer and then fill it. Instances only hold
 * wrapped label text and parallel arrays set by the constructor.
 */
package unnamed;

import java.io.DataInputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public final class TimeFormatter {
    /**
     * Filled from a byte argument in the constructor, so a negative byte stays negative after
     * widening to int.
     */
    public int flags;
    public short version;
    /**
     * The constructor's text argument broken into lines no wider than the capacity less 20;
     * altLabels holds the same for altText.
     */
    public String[] labels;
    public String[] altLabels;
    public String[] keys;
    public short[] codes;
    public short width;
    public String[] values;

    // Encoded text data, read through the decode helpers by offset, length and key
    private static final short[] table = {1211,
            1201,
            1192,
            1239,
            1227,
            562,
            2988,
            807,
            2689,
            2573,
            2579,
            2579,
            2579,
            2936,
            2918,
            2918,
            2142,
            2112,
            2183,
            973,
            2806,
            653,
            915,
            869,
            1022,
            1646,
            2472,
            573,
            469,
            345,
            1787,
            1763
    };

    /**
     * Leaves every array field null and every number zero; callers must fill the public fields
     * before use.
     */
    public TimeFormatter() {
    }

    /**
     * version is already a short and width is already a short, so casting them to short
     * changes nothing. Both texts are wrapped 20 units narrower than the capacity.
     */
    public TimeFormatter(short version, byte flags, String text, String altText, String[] keys, short[] codes, short width, String[] values) {
        this.version = (short) version;
        this.flags = flags;
        // Both wraps use the same width limit, but labels takes its first argument from getScale
        // and altLabels from currentCount.
        this.labels = main.Board.wrapText(GameStateAccessor.getScale(),
                text, main.Registry.getCapacity() - 20);
        this.altLabels = main.Board.wrapText(main.Scheduler.currentCount(),
                altText, main.Registry.getCapacity() - 20);
        // keys, codes and values keep the caller's array references, so later changes by the
        // caller show through here.
        this.keys = keys;
        this.codes = codes;
        this.width = (short) width;
        this.values = values;
    }

    public static String formatTimestamp(int seconds) {
        // Widening to long before the multiply by 1000 keeps the millisecond value from
        // overflowing int; 2,000,000,000 seconds would be far past int range once scaled.
        long time = (long) seconds;
        Calendar calendar = main.Scheduler.currentCalendar();
        String zoneId = main.Board.decode(lookupTableIfNegative(),
                0, 5, 1276);
        TimeZone zone = null;
        // The zone is looked up only when lookupOffset is negative, and the calendar zone is set
        // only when computeHash is at most zero; otherwise the calendar keeps its current zone.
        if (GuardedCalls.lookupOffset() < 0) {
            zone = TimeZone.getTimeZone(zoneId);
        }
        if (main.StringDecoder.computeHash() <= 0) {
            calendar.setTimeZone(zone);
        }
        main.Registry.setCalendarTime(calendar,
                new Date(time * 1000L));
        // The field numbers 11, 5, 2 and 1 match Calendar's HOUR_OF_DAY, DAY_OF_MONTH, MONTH and
        // YEAR constants.
        int hour = GameStateAccessor.getCalendarField(calendar,
                11);
        GameStateAccessor.getCalendarField(calendar, 12);
        int day = GameStateAccessor.getCalendarField(calendar,
                5);
        int month = GameStateAccessor.getCalendarField(calendar,
                2);
        int year = GameStateAccessor.getCalendarField(calendar,
                1);
        // The text is assembled from the inside out: padded day, a piece, month plus one, a piece,
        // year, a piece, hour, and a closing piece. Month needs the plus one because Calendar
        // numbers months from zero.
        return main.Platform.toText(
                GameStateAccessor.appendText(
                        GuardedCalls.appendInt(
                                GameStateAccessor.appendText(
                                        GuardedCalls.appendInt(
                                                GameStateAccessor.appendText(
                                                        GuardedCalls.appendInt(
                                                                GameStateAccessor.appendText(new StringBuffer(GuardedCalls.pad(day)),
                                                                        main.Registry.decode(lookupTableIfNegative(),
                                                                                5, 1, 541)),
                                                                month + 1),
                                                        main.Board.decode(lookupTableIfNegative(),
                                                                6, 1, 2947)),
                                                year),
                                        main.Registry.decode(lookupTableIfNegative(),
                                                7, 1, 775)),
                                hour),
                        main.Board.decode(lookupTableIfNegative(),
                                8, 1, 2793)));
    }

    // Builds the text three digits at a time, starting with the lowest group
    public static String formatDuration(long value) {
        String result = GameStateAccessor.emptyText();
        long left = value;
        // The loop limit is only a ceiling; the real exit is the break once fewer than three
        // digits are left. For 1,234,567 the limit is 1235 but only three passes run.
        long bound = Math.abs(value / 1000L);
        for (int group = 0; group < bound + 1L; group++) {
            // The highest group gets no padding piece. Negative input and values under 1000 end
            // here on the first pass as the whole number.
            if (left < 1000L) {
                result = main.Platform.toText(GameStateAccessor.appendText(new StringBuffer(
                                GameStateAccessor.toText(left)), result));
                break;
            }

            long remainder = left % 1000L;
            // Lower groups are prefixed with a decoded piece so that the group fills three places:
            // four characters when the group is zero, else three, two or one by digit count.
            // Tracing 1,234,567: "567" with a one-character piece, then "234" with a one-character
            // piece, then "1" with none.
            if (remainder == 0L) {
                result = main.Scheduler.joinStrings(main.Scheduler.decode(lookupTableIfNegative(),
                                        9, 4, 2595),
                        main.Platform.padText(result));
            } else if (remainder < 10L) {
                result = main.Platform.toText(GameStateAccessor.appendText(
                        main.Input.appendLong(new StringBuffer(main.Board.decode(lookupTableIfNegative(),
                                        13, 3, 2902)), remainder), result));
            } else if (remainder < 100L) {
                result = main.Platform.toText(GameStateAccessor.appendText(
                        main.Input.appendLong(new StringBuffer(main.Input.decode(lookupTableIfNegative(),
                                        16, 2, 2160)), remainder), result));
            } else {
                result = main.Platform.toText(GameStateAccessor.appendText(
                        main.Input.appendLong(new StringBuffer(main.Scheduler.decode(lookupTableIfNegative(),
                                        18, 1, 2217)), remainder), result));
            }
            // Dropping the finished group moves the next three digits into place for the following
            // pass.
            left = left / 1000L;
        }
        return result;
    }

    public static String replaceAll(String text, String pattern, String replacement) {
        String remaining = text;
        StringBuffer result = new StringBuffer();
        while (true) {
            // Each pass searches only the unconsumed tail, so text produced by a replacement is
            // never searched again. Replacing "-" with "+" in "a-b-c" gives "a+b+c".
            int pos = main.Platform.indexOf(remaining, pattern);
            if (pos == -1) {
                GameStateAccessor.appendText(result, remaining);
                return main.Platform.toText(result);
            } else {
                String prefix = main.Input.substring(remaining, 0, pos);
                GameStateAccessor.appendText(result, main.Platform.toText(
                        GameStateAccessor.appendText(new StringBuffer(main.Platform.padText(prefix)),
                        replacement)));
                // Skips past the whole match, using the pattern's length, before the next search.
                remaining = main.Registry.substringFrom(remaining,
                        (int) pos + main.Board.lengthOf(pattern));
            }
        }
    }

    public static byte[] readBytes(ByteStreamPair pair) {
        byte[] byteBuffer = null;
        try {
            // readPayload is called once to size the buffer and again to fill it. Any exception
            // during either step is printed and null is returned, so callers must check for null.
            byteBuffer = new byte[main.Scheduler.sizeFor(GuardedCalls.readPayload(pair))];
            main.Registry.readFully(GuardedCalls.readPayload(pair),
                    byteBuffer);
            return byteBuffer;
        } catch (Exception e) {
            GameStateAccessor.printErrorTrace(e);
            return null;
        }
    }

    public static byte[] readBytes(DataInputStream inputStream) {
        byte[] byteBuffer = null;
        try {
            // Same contract as the overload above: the size comes from sizeFor, readFully fills
            // the buffer, and any exception is printed and null returned.
            byteBuffer = new byte[main.Scheduler.sizeFor(inputStream)];
            main.Registry.readFully(inputStream, byteBuffer);
            return byteBuffer;
        } catch (Exception e) {
            GameStateAccessor.printErrorTrace(e);
            return null;
        }
    }

    public static String formatDaysHours(int totalSeconds) {
        int days = 0;
        int minutes;
        int seconds;

        // The tests are strict, so exactly 60 seconds stays as 60 seconds and 60 minutes stays as
        // 60 minutes. Tracing 90061: 1501 minutes and 1 second, then 25 hours and 1 minute, then 1
        // day and 1 hour.
        if (totalSeconds > 60) {
            minutes = totalSeconds / 60;
            seconds = totalSeconds % 60;
        } else {
            minutes = 0;
            seconds = totalSeconds;
        }
        int hours;
        if (minutes > 60) {
            hours = minutes / 60;
            minutes %= 60;
        } else {
            hours = 0;
        }
        // Exactly 24 hours stays as hours, so 86400 seconds takes the hours branch with 24.
        if (hours > 24) {
            days = hours / 24;
            hours %= 24;
        }

        String result = GameStateAccessor.emptyText();
        // Only the two largest non-zero units are shown. Days show with hours, hours show with
        // minutes, and the seconds worked out above are then left out.
        if (days > 0) {
            String withDays = main.Platform.toText(GameStateAccessor.appendText(GuardedCalls.appendInt(new StringBuffer(main.Platform.padText(main.Platform.toText(GameStateAccessor.appendText(new StringBuffer(main.Platform.padText(main.Platform.toText(GuardedCalls.appendInt(new StringBuffer(main.Platform.padText(result)),
                    days)))), main.Board.decode(lookupTableIfNegative(),
                    19, 1, 937))))), hours), main.Platform.decode(lookupTableIfNegative(),
                    20, 1, 2718)));
            result = withDays;
        } else if (hours > 0) {
            String withHours = main.Platform.toText(GameStateAccessor.appendText(GuardedCalls.appendInt(new StringBuffer(main.Platform.padText(main.Platform.toText(GameStateAccessor.appendText(new StringBuffer(main.Platform.padText(main.Platform.toText(GuardedCalls.appendInt(new StringBuffer(main.Platform.padText(result)),
                    hours)))),
                    main.Scheduler.decode(lookupTableIfNegative(),
                            21, 1, 741))))), minutes), main.StringDecoder.decode(lookupTableIfNegative(),
                    22, 1, 948)));
            result = withHours;
        } else {
            String minutesText;
            // Values under 10 get a one-character decoded piece in front. For 125 seconds the
            // result is a piece, 2, a separator, a piece, then 5.
            if (minutes > 9) {
                minutesText = main.Platform.toText(GuardedCalls.appendInt(new StringBuffer(main.Platform.padText(result)),
                        minutes));
            } else {
                minutesText = main.Platform.toText(GuardedCalls.appendInt(GameStateAccessor.appendText(new StringBuffer(main.Platform.padText(result)),
                        main.Platform.decode(lookupTableIfNegative(),
                                24, 1, 974)), minutes));
            }
            minutesText = main.Platform.toText(GameStateAccessor.appendText(new StringBuffer(main.Platform.padText(minutesText)),
                    main.Registry.decode(lookupTableIfNegative(),
                            23, 1, 863)));
            if (seconds > 9) {
                result = main.Platform.toText(GuardedCalls.appendInt(new StringBuffer(main.Platform.padText(minutesText)),
                        seconds));
            } else {
                result = main.Platform.toText(GuardedCalls.appendInt(GameStateAccessor.appendText(new StringBuffer(main.Platform.padText(minutesText)),
                        main.Registry.decode(lookupTableIfNegative(),
                                25, 1, 1630)), seconds));
            }
        }
        return result;
    }

    public static String formatElapsed(int totalSeconds) {
        int minutes = 0;
        int hours = 0;
        int days = 0;

        // Seconds are never kept here; anything up to 60 seconds leaves minutes at zero.
        if (totalSeconds > 60) {
            minutes = totalSeconds / 60;
        }
        if (minutes > 60) {
            hours = minutes / 60;
            minutes = minutes % 60;
        }
        if (hours > 24) {
            days = hours / 24;
            hours %= 24;
        }

        String result = GameStateAccessor.emptyText();
        if (days > 0) {
            String withDays = main.Platform.toText(GameStateAccessor.appendText(GuardedCalls.appendInt(new StringBuffer(main.Platform.padText(main.Platform.toText(GameStateAccessor.appendText(new StringBuffer(main.Platform.padText(main.Platform.toText(GuardedCalls.appendInt(new StringBuffer(main.Platform.padText(result)),
                    days)))), main.Input.decode(lookupTableIfNegative(),
                    26, 1, 2508))))), hours), main.Platform.decode(lookupTableIfNegative(),
                    27, 1, 597)));
            result = withDays;
        } else if (hours > 0) {
            String withHours = main.Platform.toText(GameStateAccessor.appendText(GuardedCalls.appendInt(new StringBuffer(main.Platform.padText(main.Platform.toText(GameStateAccessor.appendText(new StringBuffer(main.Platform.padText(main.Platform.toText(GuardedCalls.appendInt(new StringBuffer(main.Platform.padText(result)),
                    hours)))),
                            main.StringDecoder.decode(lookupTableIfNegative(),
                                    28, 1, 445))))), minutes),
                main.Platform.decode(lookupTableIfNegative(),
                        29, 1, 382)));
            result = withHours;
        } else {
            // Raising zero minutes to one keeps the result from showing zero. Any input below 120
            // seconds, including zero or negative, comes out as one minute.
            if (minutes == 0) {
                minutes = 1;
            }
            // 3600 seconds is 60 minutes, which fails the strict hours test and lands here as 60.
            result = main.Platform.toText(GameStateAccessor.appendText(new StringBuffer(main.Platform.padText(main.Platform.toText(GuardedCalls.appendInt(new StringBuffer(main.Platform.padText(result)),
                    minutes)))),
                    main.Board.decode(lookupTableIfNegative(),
                            30, 2, 1675)));
        }
        return result;
    }

    // Hands out the encoded table only while the guard value is negative
    private static short[] lookupTableIfNegative() {
        short[] result = null;
        // When negativeCheck is zero or positive, every decode call in this class is passed null
        // in place of the table.
        if (main.Scheduler.negativeCheck() < 0) {
            result = table;
        }
        return result;
    }
}
