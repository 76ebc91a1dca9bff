/*
 * Runs a once-per-second loop that applies the recorded default limit while the frame loop runs.
 * It does this only when the recorded count matches the current zero value and the limit differs
 * from the maximum. updateState refreshes both recorded values and reports whether they changed.
 */
package unnamed;

import main.ByteReader;
import main.DataDecoder;

/**
 * 状态监控子线程，每秒检查一次并在需要时应用默认限速值
 */
public final class StatusMonitor extends Thread {

  private static int activeCount;

  public static boolean throttled;

  /**
   * 最近一次记录的默认限速值
   */
  private static int defaultLimit;


  /**
   * 更新记录的状态，有变化时返回 true
   */
  public static boolean updateState() {
    // If both recorded values already match, no change is reported.
    if (getActiveCount() == ArrayStore.getZero() && getDefaultLimit() == Assets2.getMaxLimit()) {
      return false;
    }
    activeCount = ArrayStore.getZero();
    defaultLimit = Assets2.getMaxLimit();
    return true;
  }

  /**
   * 获取记录的默认限速值
   *
   * @return 记录的默认限速值
   */
  public static int getDefaultLimit() {
    // Returns 0 instead of the field when the overflow is not negative.
    return CanvasMetrics.getOverflow() < 0 ? defaultLimit :
        0;
  }

  /**
   * 获取记录的 activeCount
   */
  public static int getActiveCount() {
    return DataDecoder.computeKey() > 0 ? activeCount :
        0;
  }

  /**
   * 状态监控，每秒检查一次
   */
  @Override
  public final void run() {
    try {
      // An exception from any step ends the monitor silently.
      while (ByteReader.isFrameLoopRunning()) {
        if (getActiveCount() == ArrayStore.getZero() && getDefaultLimit() != Assets2.getMaxLimit()) {
          CanvasMetrics.applyLimit(ArrayOps.getLimitSource(), getDefaultLimit());
        }
        Assets2.sleep(1000L);
      }
    } catch (Exception ignored) {
    }
  }
}
