package unnamed;

import main.Board;
import main.Input;
import main.Platform;
import main.Registry;
import main.Scheduler;

public class HudPanel extends SessionState {
    private int cooldown;

    /**
     * Draws at most one tile per call, at y = self offset - phase - HUD height value - a lift
     * chosen by the cell's value and by whether the resolved selection matches this panel.
     */
    public final void renderHud(ScaledGraphics g) {
        int padding = 15;
        // The null cell check comes last, so each later Board.getCell(this) result is non-null.
        if (Registry.isReady() || GameStateAccessor.isBlocked(this) || !Scheduler.isShown(this) || Platform.getStep((Object) this) == 15 || Board.getCell(this) == null) {
            return;
        }
        if (Board.getValue(Board.getCell(this)) == 3) {
            if (GameStateAccessor.resolve(Board.getSelection()) != null && Registry.matches(GameStateAccessor.resolve(Board.getSelection()), this)) {
                Platform.drawTile(GuardedCalls.getDefault(), g, Input.getIndex(Board.getCell(this)), Platform.getAnchor((Object) this), GameStateAccessor.getSelfOffset((Object) this) - Scheduler.getPhase((Object) this) - Board.getValue(Scheduler.getHudHeight()) - 5, 2, Registry.currentCount());
            } else {
                Platform.drawTile(GuardedCalls.getDefault(), g, Input.getIndex(Board.getCell(this)), Platform.getAnchor((Object) this), GameStateAccessor.getSelfOffset((Object) this) - Scheduler.getPhase((Object) this) - 3 - Board.getValue(Scheduler.getHudHeight()), 2, Registry.currentCount());
            }
            // Only values 3 and the fallback set the cooldown; values 4, 6, 50 and 51 leave it
            // unchanged.
            this.cooldown = 60;
        } else if (Board.getValue(Board.getCell(this)) == 4) {
            // this kind draws nothing
        } else if (Board.getValue(Board.getCell(this)) == 50 || Board.getValue(Board.getCell(this)) == 51) {
            // Slots are indexed below, so a null array ends the call without drawing.
            if (Input.getSlots(this) == null) {
                return;
            }
            int gap = 0;
            // Both the item and its entry must exist; otherwise gap stays 0.
            if (GuardedCalls.getItems()[Input.getSlots(this)[readInt(this)]] != null && Board.getEntry(GuardedCalls.getItems()[Input.getSlots(this)[readInt(this)]]) != null) {
                gap = readInt(Board.getEntry(GuardedCalls.getItems()[Input.getSlots(this)[readInt(this)]]));
            }
            if (GameStateAccessor.resolve(Board.getSelection()) != null && Registry.matches(GameStateAccessor.resolve(Board.getSelection()), this)) {
                Platform.drawTile(GuardedCalls.getDefault(), g, Input.getIndex(Board.getCell(this)), Platform.getAnchor((Object) this), GameStateAccessor.getSelfOffset((Object) this) - Scheduler.getPhase((Object) this) - Board.getValue(Scheduler.getHudHeight()) - gap, 2, Registry.currentCount());
            } else {
                // The -8 and +16 net to +8, so with gap 0 the tile sits 8 below the base position:
                // offset 100, phase 10, height 20 gives y 78.
                Platform.drawTile(GuardedCalls.getDefault(), g, Input.getIndex(Board.getCell(this)), Platform.getAnchor((Object) this), GameStateAccessor.getSelfOffset((Object) this) - Scheduler.getPhase((Object) this) - 8 - Board.getValue(Scheduler.getHudHeight()) - gap + 16, 2, Registry.currentCount());
            }
        } else if (Board.getValue(Board.getCell(this)) == 6) {
            if (GameStateAccessor.resolve(Board.getSelection()) != null && Registry.matches(GameStateAccessor.resolve(Board.getSelection()), this)) {
                Platform.drawTile(GuardedCalls.getDefault(), g, Input.getIndex(Board.getCell(this)), Platform.getAnchor((Object) this), GameStateAccessor.getSelfOffset((Object) this) - Scheduler.getPhase((Object) this) - Board.getValue(Scheduler.getHudHeight()) - 16, 2, Registry.currentCount());
            } else {
                Platform.drawTile(GuardedCalls.getDefault(), g, Input.getIndex(Board.getCell(this)), Platform.getAnchor((Object) this), GameStateAccessor.getSelfOffset((Object) this) - Scheduler.getPhase((Object) this) - 8 - Board.getValue(Scheduler.getHudHeight()), 2, Registry.currentCount());
            }
        } else if (Input.getKey() == 51) {
            this.cooldown = 65;
        } else {
            if (Board.getValue(Board.getCell(this)) == 47) {
                padding = 47;
            }
            if (GameStateAccessor.resolve(Board.getSelection()) != null && Registry.matches(GameStateAccessor.resolve(Board.getSelection()), this)) {
                // Key 113 skips the draw, but the cooldown below is still set to 65.
                if (Input.getKey() != 113) {
                    Platform.drawTile(GuardedCalls.getDefault(), g, Input.getIndex(Board.getCell(this)), Platform.getAnchor((Object) this), GameStateAccessor.getSelfOffset((Object) this) - Scheduler.getPhase((Object) this) - Board.getValue(Scheduler.getHudHeight()) - padding, 2, Registry.currentCount());
                }
            } else {
                int gap2 = 8;
                if (Board.getValue(Board.getCell(this)) == 47) {
                    gap2 = 40;
                }
                if (Input.getKey() != 113) {
                    Platform.drawTile(GuardedCalls.getDefault(), g, Input.getIndex(Board.getCell(this)), Platform.getAnchor((Object) this), GameStateAccessor.getSelfOffset((Object) this) - Scheduler.getPhase((Object) this) - gap2 - Board.getValue(Scheduler.getHudHeight()), 2, Registry.currentCount());
                }
            }
            this.cooldown = 65;
        }
    }
}
