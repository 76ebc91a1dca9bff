/*
 * Drives an overlay that points at a session on the current board, using the board's targetObject
 * and the static targetSession as shared state. update retargets to the pending session at most
 * every 15 ticks, searches the registry items for a matching session, and logs a message when none
 * matches. chooseReadySession scans the same items and targets qualifying sessions. drawSession
 * draws a line from the board's position to a session, shifted by the view offsets.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import main.Board;
import main.Input;
import main.Platform;
import main.Registry;
import main.Scheduler;

public final class OverlayRenderer {
    public static boolean ready;
    /**
     * This file only ever assigns null here: in the static block, in update when nothing matches,
     * and in chooseReadySession when a session is pending.
     */
    public static SessionState targetSession = null;
    static {
        Platform.setScreenHeight(1);
        if (Scheduler.pendingJobs() <= 0) {
            targetSession = null;
        }
    }
    private static final short[] messageTexts = new short[] {
                    2517, 2086, 2277, 2221, 2224, 5682, 2277, 2210, 2220, 5674, 2277, 2216, 5664, 2214, 2277, 2225, 2220,
                    2095, 2224, 2277, 2209, 2218, 2277, 2222, 2221, 2097, 2219, 2210, 2277, 2225, 2221, 5728, 2236,
                    2277, 1401, 1325,
                    1323, 1334, 1335, 1342, 1401, 1332, 1336, 1321};

    /**
     * Gives the table only while the registry count is zero or negative; otherwise the label calls
     * in update receive null.
     */
    private static short[] messageTextsOrNull() {
        return Registry.getCount() <= 0 ? messageTexts : null;
    }

    /**
     * Clears four references on the current board, so the overlay holds no sprite, target, palette
     * or renderable.
     */
    public static void reset() {
        Board.current().sprite = null;
        Board.current().targetObject = null;
        Board.current().palette = null;
        Board.current().renderable = null;
    }
    public static void drawSession(ScaledGraphics scaledGraphics, SessionState session) {
        Graphics graphics = GuardedCalls.getGraphics(scaledGraphics);
        if (Scheduler.pendingJobs() < 0) {
            graphics.setColor(255, 255, 0);
        }
        Graphics lineGraphics = GuardedCalls.getGraphics(scaledGraphics);
        // line from the cursor to the session, both shifted by the view offset
        int x1 = Platform.getX(Board.current()) - Registry.offsetX();
        int y1 = GameStateAccessor.getY(Board.current()) - Input.offsetY();
        int x2 = Platform.getX(session) - Registry.offsetX();
        int y2 = GameStateAccessor.getY(session) - Input.offsetY();
        // Both endpoints are always computed, but the line is drawn only while the platform
        // pending count is positive.
        if (Platform.getPendingCount() > 0) {
            lineGraphics.drawLine(x1, y1, x2, y2);
        }
    }

    public static void update() {
        // Ticks 0, 15 and 30 pass the modulo test and ticks 1 to 14 do not, so retargeting happens
        // at most once per 15 ticks.
        if (Input.getPending() != null && Input.currentChunkOf(Board.current()) != Input.getPending() && Registry.tick() % 15 == 0) {
            GuardedCalls.resetOverlay();
            // The target is set before the search, so it stays even when no match is found.
            Board.current().targetObject = Input.getPending();
            SessionState session = Input.getPending();
            int i = 0;
            SessionState match = null;
            // look for a listed session in the same chunk as the pending one
            while (i < Platform.itemCount(Registry.items())) {
                SessionState candidate;
                if ((candidate = (SessionState) Scheduler.sessionAt(Registry.items(), i)) != null &&
                        GameStateAccessor.sameId(candidate, session)) {
                    match = candidate;
                    // Stopping here keeps the first matching item in list order.
                    break;
                }
                ++i;
            }
            // With no listed session in the same chunk, it logs two slices of the message table (34
            // entries from 0, then 10 from 34) around the pending session's name.
            if (match == null) {
                Input.log(GameStateAccessor.console(),
                    Input.build(Input.append(Input.append(new StringBuilder(Scheduler.label(messageTextsOrNull(), 0, 34, 2245)),
                            GuardedCalls.nameOf(Input.getPending())),
                            GameStateAccessor.label(messageTextsOrNull(), 34, 10, 1369))),
                    0
                );
                targetSession = null;
            }
        }
    }

    public static void chooseReadySession() {
        if (Input.getPending() != null) {
            targetSession = null;
        }
        int i = 0;
        while (i < Platform.itemCount(Registry.items())) {
            SessionState session;
            // The loop has no break, so later hits overwrite earlier ones: if items 1 and 3
            // qualify, item 3 ends as the target, and resetOverlay runs once for each hit.
            if (GameStateAccessor.isActive(session = (SessionState) Scheduler.sessionAt(Registry.items(), i)) && Input.isReady(session) && GameStateAccessor.isSet(GuardedCalls.nameOf(session))) {
                GuardedCalls.resetOverlay();
                Board.current().targetObject = session;
            }
            ++i;
        }
    }

}
