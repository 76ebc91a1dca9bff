/*
 * Checks TimeTextUtil's duration and digit-grouping output against strings built from single
 * characters of the class's own table, so each check holds whatever those characters are.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import main.DataDecoder;
import org.junit.Test;

public class TimeTextUtilTest {

    // A one-character piece of TimeTextUtil's own table, read as the class reads it.
    private static String piece(int offset, int key) {
        return DataDecoder.unpackChars(TimeTextUtil.getShorts(), offset, 1, key);
    }

    @Test
    public void aWholeMinuteHourOrDayMovesUpAUnit() {
        assertEquals(piece(24, 1474) + "1" + piece(23, 1493) + piece(25, 1503) + "0", TimeTextUtil.formatDuration(60));
        assertEquals("1" + piece(21, 1418) + "0" + piece(22, 2718), TimeTextUtil.formatDuration(3600));
        assertEquals("1" + piece(19, 2479) + "0" + piece(20, 1607), TimeTextUtil.formatDuration(86400));
        // 3659 s is 1 h, 0 min and 59 s; the hours-minutes form drops the seconds and shows only 1
        // and 0.
        assertEquals("1" + piece(28, 1311) + "0" + piece(29, 1599), TimeTextUtil.formatHoursMinutes(3659));
    }

    @Test
    public void groupsOfThreeDigits() {
        // 1234567 splits into the groups 1, 234 and 567.
        assertEquals("1" + piece(18, 3207) + "234" + piece(18, 3207) + "567", TimeTextUtil.groupThousands(1234567));
        assertEquals("999", TimeTextUtil.groupThousands(999));
    }
}
