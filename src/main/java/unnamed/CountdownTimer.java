/*
 * Keeps a minutes-and-seconds countdown that is stored in one of two shared lists,
 * ArrayStore.entries() or ByteReader.timedEntries(), and is found there by code through the static
 * lookups. The caller must call tick repeatedly. Each call takes off at most one second once 1000
 * has passed on the Assets2.now() clock, and removes the expired timer from the list that its
 * enabled flag selects. configure sets enabled and the unlimited flag, while the constructor and
 * setDuration leave or clear enabled. writeTo draws the label and the remaining time.
 */
package unnamed;

import main.ByteReader;
import main.DataDecoder;

public final class CountdownTimer {
  public short code;
  public int minutes;
  public int seconds = 0;
  private String label;
  private boolean unlimited;
  /**
   * Stamps from Assets2.now(). tick decrements only when currentTime minus lastDecrement reaches
   * 1000.
   */
  private long lastDecrement;
  private boolean enabled;
  private long currentTime;
  /**
   * Reaches the text decoders in writeTo through getCodes, which returns it only when
   * DataDecoder.computeKey() is positive and returns null otherwise.
   */
  private static final short codeTable[] = {3205, 558, 547};

  public CountdownTimer() {
  }

  /**
   * Splits the total with integer division, so 135 becomes 2 minutes and 15 seconds. enabled stays
   * false, so on expiry this timer leaves the entries list.
   */
  public CountdownTimer(final short code, final int totalSeconds) {
    this.code = code;
    this.minutes = totalSeconds / 60;
    this.seconds = totalSeconds % 60;
    this.currentTime = this.lastDecrement = Assets2.now();
  }

  /**
   * Scans the list linearly and returns the first timer whose ByteReader.codeOf value matches. It
   * returns null on no match or an empty list.
   */
  public static CountdownTimer findEntry(final int code) {
    int i = 0;
    while (i < CanvasMetrics.sizeOf(ArrayStore.entries())) {
      final CountdownTimer t = (CountdownTimer) ByteReader.getEntry(ArrayStore.entries(), i);
      if (ByteReader.codeOf(t) == code) {
        return t;
      }
      i++;
    }
    return null;
  }

  public static boolean containsEntry(final int code) {
    boolean found = false;
    for (int i = 0; i < CanvasMetrics.sizeOf(ArrayStore.entries()); i++) {
      final CountdownTimer t = (CountdownTimer) ByteReader.getEntry(ArrayStore.entries(), i);
      if (ByteReader.codeOf(t) == code) {
        found = true;
        break;
      }
    }
    return found;
  }

  /**
   * Does the same scan over the timed list.
   */
  public static CountdownTimer findTimedEntry(final int code) {
    int i = 0;
    while (i < CanvasMetrics.sizeOf(ByteReader.timedEntries())) {
      final CountdownTimer t = (CountdownTimer) ByteReader.getEntry(ByteReader.timedEntries(), i);
      if (ByteReader.codeOf(t) == code) {
        return t;
      }
      i++;
    }
    return null;
  }

  public static boolean containsTimedEntry(final int code) {
    boolean found = false;
    for (int i = 0; i < CanvasMetrics.sizeOf(ByteReader.timedEntries()); i++) {
      final CountdownTimer t = (CountdownTimer) ByteReader.getEntry(ByteReader.timedEntries(), i);
      if (ByteReader.codeOf(t) == code) {
        found = true;
        break;
      }
    }
    return found;
  }

  /**
   * Each static accessor returns its field only when its check call passes, and a fixed default
   * otherwise.
   */
  public static String getLabel(final Object timer) {
    return ArrayOps.hasLabel() < 0 ? null : ((CountdownTimer)timer).label;
  }

  public static short[] getCodes() {
    return DataDecoder.computeKey() > 0 ? codeTable : null;
  }

  public static boolean isUnlimited(final Object timer) {
    return Assets.unlimitedSupported() < 0 ? false : ((CountdownTimer)timer).unlimited;
  }

  public static long getCurrentTime(final Object timer) {
    return GameState.currentTimeSupported() <= 0 ? 0L : ((CountdownTimer)timer).currentTime;
  }

  public static boolean isEnabled(final Object timer) {
    return ByteReader.enabledSupported() <= 0 ? false : ((CountdownTimer)timer).enabled;
  }

  public static long getLastDecrement(final Object timer) {
    return ArrayStore.lastSupported() < 0 ? ((CountdownTimer)timer).lastDecrement : 0L;
  }

  /**
   * Takes off at most one second per call. With calls at 0 and 2500, only one second goes, and
   * lastDecrement restarts at the later call, so missed time is not caught up.
   */
  public final void tick() {
    this.currentTime = Assets2.now();
    if (getCurrentTime(this) - getLastDecrement(this) >= 1000) {
      this.lastDecrement = Assets2.now();
      this.seconds = ArrayOps.secondsOf(this) - 1;
      // Below 0 the seconds wrap to 59 and a minute is taken off, so minutes below 0 marks the
      // timer as run out (one second after it shows 0).
      if (ArrayOps.secondsOf(this) < 0) {
        this.seconds = 59;
        this.minutes = ByteReader.minutesOf(this) - 1;
      }
    }
    // An expired timer that is not enabled leaves the entries list, and an enabled one that is not
    // unlimited leaves the timed list. An unlimited enabled timer stays.
    if (ByteReader.minutesOf(this) < 0 && !isEnabled(this)) GameState.removeEntry(ArrayStore.entries(), this);
    if (ByteReader.minutesOf(this) < 0 && isEnabled(this) && !isUnlimited(this)) Assets.removeTimed(ByteReader.timedEntries(), this);
  }

  public final void configure(final byte code, final String label, final int time) {
    // With -1, Java's truncating division gives 0 minutes and -1 seconds. The first tick wraps
    // this to minutes -1, which keeps an enabled unlimited timer in its list indefinitely.
    if (time == -1) {
      this.unlimited = true;
    } else {
      this.unlimited = false;
    }
    this.enabled = true;
    this.minutes = time / 60;
    this.seconds = time % 60;
    this.code = code;
    // Both stamps start at now, so the first decrement comes one full interval later.
    this.currentTime = this.lastDecrement = Assets2.now();
    this.label = label;
  }

  public final void setDuration(final int totalSeconds) {
    this.minutes = totalSeconds / 60;
    this.seconds = totalSeconds % 60;
    this.currentTime = this.lastDecrement = Assets2.now();
    // Clearing enabled means that on expiry this timer leaves the entries list, not the timed
    // list.
    this.enabled = false;
  }

  public final void writeTo(final ScaledGraphics g, final int x, final int y) {
    {
      // Minutes with a decoded suffix is the default, and minutes of zero or below switch the text
      // to seconds. The later checks then override both with the unlimited text, so their order
      // matters.
      String timeText = ArrayStore.toText(Assets.concat(new StringBuffer(Assets2.textOf(ByteReader.minutesOf(this))), DataDecoder.unpackChars(getCodes(), 0, 1, 3234)));
      if (ByteReader.minutesOf(this) <= 0) {
        timeText = ArrayStore.toText(Assets.concat(new StringBuffer(Assets2.textOf(ArrayOps.secondsOf(this))), ArrayOps.decodeText(getCodes(), 1, 1, 605)));
      }
      if (ByteReader.minutesOf(this) < 0) timeText = Assets2.unlimitedText();
      if (isUnlimited(this)) timeText = Assets2.unlimitedText();
      // Draws the described label, then a decoded piece, then the time text at x, y.
      Assets.drawText(Assets2.defaultFont(), g, ArrayStore.toText(Assets.concat(Assets.concat(new StringBuffer(ArrayOps.describe(getLabel(this))), ArrayOps.decodeText(getCodes(), 2, 1, 515)), timeText)), x, y, 0, CanvasMetrics.defaultFlags());
    }
  }
}
