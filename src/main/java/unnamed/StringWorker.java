/*
 * Background thread that splits a loaded text on a decoded token, then passes each piece in turn
 * to Assets.setText with a pause between calls. The static enabled flag keeps that display loop
 * running, and cursor holds the index of the piece shown next.
 */
package unnamed;

public final class StringWorker extends Thread {

    /**
     * Checked on every pass, so clearing it stops the cycling after the current pause.
     */
    public static boolean enabled;

    private static final short[] encodedData = {1737};

    private int cursor = 0;

    public static int getCursor(Object instance) {
        // Yields 0 instead of the stored index whenever CanvasMetrics.checkValue() is positive.
        return CanvasMetrics.checkValue() > 0
                ? 0
                : ((StringWorker) instance).cursor;
    }

    public static short[] getEncodedData() {
        return CanvasMetrics.checkValue() < 0
                ? encodedData
                : null;
    }

    // Splits the loaded text on the decoded token, then cycles through the parts until stopped.
    @Override
    public final void run() {
        try {
            String data = GameState.loadText();
            String token = ArrayStore.decode(getEncodedData(), (0 << 1) + 0,
                    1 * 1, (0 << 1) + 1778);

            BoundedVector partList;
            String[] parts;
            int start = 0;
            partList = new BoundedVector(Assets2.blankText());

            // Appending the token when the text lacks it at the end lets the split loop also
            // collect the text after the last token.
            if (!CanvasMetrics.endsWith(data, token)) {
                data = CanvasMetrics.asString(CanvasMetrics.append(
                        new StringBuilder(ArrayOps.valueOf(data)), token));
            }

            int tokenPos = ArrayOps.indexOf(data, token);
            while (tokenPos != -1) {
                GameState.add(partList,
                        GameState.substring(data, start, tokenPos));
                start = tokenPos + CanvasMetrics.length(token);
                tokenPos = GameState.indexOf(data, token, start);
            }

            parts = new String[Assets2.size(partList)];
            CanvasMetrics.toArray(partList, parts);

            while (StringWorker.enabled) {
                Assets.setText(
                        ArrayOps.getTarget(),
                        parts[getCursor(this)]);

                // Wraps to 0 on reaching parts.length, so indices cycle from 0 to length minus
                // one. An empty parts array makes the first read throw, and the catch then ends
                // the thread quietly.
                cursor = getCursor(this) + 1;
                if (getCursor(this) == parts.length) {
                    cursor = 0;
                }

                Assets2.sleep(GameState.getDelay());
            }
        } catch (Exception ignored) {
        }
    }
}
