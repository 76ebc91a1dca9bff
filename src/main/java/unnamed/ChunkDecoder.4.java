package unnamed;

import main.Platform;
import main.Registry;

public final class ChunkDecoder {

    // Passes the span to the animator when the platform check is not negative.
    private static void forwardApplySpan(TransitionAnimator animator,
            byte code, short first, short second, SessionState[] states,
            Object values) {
        if (Platform.recalculateLayout()
                >= 0) {
            animator
                    .applySpan(code, first, second,
                    states, (int[]) values);
            return;
        }
    }

    // Passes the rows to the channel when the platform check is not negative.
    private static void forwardDrawRows(Channel channel,
            Object states, Object values, byte code) {
        if (Platform.recalculateLayout()
                >= 0) {
            channel
                    .drawRows((SessionState[]) states,
                    (int[]) values, code);
            return;
        }
    }

    // Passes the rows to the gauge only when the registry count is negative.
    private static void forwardDrawRows(GaugeItem gauge,
            SessionState[] states, Object values, byte code) {
        // A zero or positive count silently drops the rows.
        if (Registry.getCount()
                < 0) {
            gauge
                    .drawRows(states,
                    (int[]) values, code);
            return;
        }
    }
}
