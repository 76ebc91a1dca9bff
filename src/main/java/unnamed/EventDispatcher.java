/*
 * Draws and dispatches events for three handlers that are fetched on each call from GuardedCalls,
 * Registry and Board. handleEvent offsets the graphics, paints a scaled frame and passes the
 * handlers on. clearAll releases each handler whose status slot is set or which is enabled, then
 * flushes shared state.
 */
package unnamed;

import main.Board;
import main.GameCanvas;
import main.Input;
import main.Platform;
import main.Registry;
import main.Scheduler;

public abstract class EventDispatcher {
  public MenuItem firstHandler;
  public MenuItem secondHandler;
  public MenuItem thirdHandler;

  public void handleEvent(ScaledGraphics g) {
    Scheduler.schedule(g, -GuardedCalls.getIntField(g),
                       -GameStateAccessor.getOffsetY(g));
    Platform.drawSpriteFrame(
        g, 0, 0, GuardedCalls.getScaledWidth(),
        GameStateAccessor.getScaledHeight());
    GameStateAccessor.handleEvent(
        g, GuardedCalls.getFlag(this), Registry.lookupHandler(this),
        Board.getActive(this));
  }

  public void clearAll() {
    // Each of the three blocks covers one handler and its own status slot: 5, 12 and 13. A block
    // runs when its handler exists and either its slot is set or the handler is enabled. It clears
    // that slot and resets the shared pause, flip and frame-counter globals before releasing the
    // handler.
    if (Registry.lookupHandler(this) != null &&
        (Registry.getStatus()[5] ||
         Input.isEnabled(Registry.lookupHandler(this)))) {
      Registry.getStatus()[5] = false;
      GameCanvas.pauseFlag = false;
      FrameTimer.frameCounter = -1;
      GameCanvas.flipY = false;
      if (Registry.lookupHandler(this) != null)
        GuardedCalls.releaseHolder(Registry.lookupHandler(this));
      FrameTimer.frameCounter = -1;
    }

    if (GuardedCalls.getFlag(this) != null &&
        (Registry.getStatus()[12] ||
         Input.isEnabled(GuardedCalls.getFlag(this)))) {
      Registry.getStatus()[12] = false;
      GameCanvas.pauseFlag = false;
      FrameTimer.frameCounter = -1;
      GameCanvas.flipY = false;
      if (GuardedCalls.getFlag(this) != null)
        GuardedCalls.releaseHolder(GuardedCalls.getFlag(this));
      FrameTimer.frameCounter = -1;
    }

    if (Board.getActive(this) != null &&
        (Registry.getStatus()[13] ||
         Input.isEnabled(Board.getActive(this)))) {
      Registry.getStatus()[13] = false;
      GameCanvas.pauseFlag = false;
      GameCanvas.flipY = false;
      FrameTimer.frameCounter = -1;
      if (Board.getActive(this) != null)
        GuardedCalls.releaseHolder(Board.getActive(this));
      FrameTimer.frameCounter = -1;
    }

    // This runs after all three blocks, even when no handler was released.
    Platform.flushPending();
    Registry.resetTimer();
  }
}
