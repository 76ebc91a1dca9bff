/*
 * Draws each slot's remaining time in seconds and, on a separate thread, releases the current slot
 * once its elapsed time passes its duration. Both paths compute elapsed time as the current time
 * minus the slot's start time and compare it with the slot's duration. The run loop keeps going
 * until slots stop running or an uncaught exception occurs.
 */
package unnamed;

import main.ByteReader;

/**
 * 报文超时检查子线程
 */
public final class PacketSender extends Thread {

  public static int pendingCount;

  public static boolean running;

  /**
   * 生成剩余时间提示语句时使用
   */
  private static final short[] remainingTimeCodes = {2335};

  /**
   * 为各个槽位绘制剩余时间提示
   */
  public static void drawRemainingTimes(ScaledGraphics target) {
    // 是否允许操作
    if (GameState.getQueue() != null || ArrayStore.getHead() != null
        || ArrayStore.isReady(ArrayStore.getReadyFlag()) ||
        ArrayOps.isLocked(Assets.getLockState()) ||
        ArrayOps.compareStamp(CanvasMetrics.getStamp(Assets2.getBaseTime())) == 0 ||
        GameState.isEmpty(ArrayStore.getTail()) ||
        GameState.getPhase() == GameState.getPhaseLimit()) {
      // Any single guard being true skips drawing for every slot.
      return;
    }

    // The index i also selects the x offset and the y position, so those arrays must be at least
    // as long as the items array.
    for (int i = 0; i < ByteReader.getItems().length; i++) {
      Frame2 slot = ByteReader.getItems()[i];
      if (slot != null) {
        // 剩余时间
        long remaining = CanvasMetrics.durationOf(slot) - (Assets2.getNow() - ArrayStore.getStartTime(slot));
        String text = Assets2.getEmptyText();
        // When the time is zero or has passed, the empty text is still drawn.
        if (remaining > 0L) {
          text = CanvasMetrics.join(CanvasMetrics.finish(new StringBuilder(ArrayOps.toText(remaining / 1000L)),
              ArrayOps.decode(getRemainingTimeCodes(), 0, 1, 2412)));
        }
        // 绘制状态
        Assets.send(ArrayOps.getFont(),
            target,
            text,
            ArrayStore.getLimit() + ByteReader.getOffsets()[i] + 13,
            Assets2.slotYs()[i] + 13,
            2,
            GameState.getFlags());
      }
    }
  }

  public static short[] getRemainingTimeCodes() {
    // A negative status returns null instead of the code table.
    return Assets.getStatus() >= 0 ? remainingTimeCodes : null;
  }

  /**
   * 循环检查当前槽位是否超时
   */
  @Override
  public final void run() {
    while (true) {
      try {
        if (!CanvasMetrics.slotsRunning()) {
          break;
        }
        // A failure here is caught by the outer handler and ends the thread.
        Frame2 slot = GameState.getSlots()[Assets.slotIndex()];
        // The inner handler swallows errors from a single check so the loop keeps polling.
        try {
          // 是否超时
          if (Assets2.getNow() - ArrayStore.getStartTime(slot) > CanvasMetrics.durationOf(slot) &&
              !GameState.isIdle(Assets2.getBaseTime())) {
            // 释放当前槽位
            CanvasMetrics.release(GameState.getMonitor(), slot);
            // Durations above 1500 also set the monitor's frame count to 10.
            if (CanvasMetrics.durationOf(slot) > 1500) {
              GameState.getMonitor().frameCount = 10;
            }
            if (ArrayOps.kindOf(ArrayStore.getType(slot)) == 8) {
              // 暂停1.5秒
              Assets2.sleep(1500L);
            }
          }
        } catch (Exception ignored) {
        }
      } catch (Exception ignored) {
        break;
      }
    }
  }
}
