/*
 * Reacts to numeric message codes by driving menus, screen state and stored settings for a
 * data-table choice, with each code handled by its own independent block. The Layer entries built
 * here carry codes (4, 6, 9, 10, 15, 16) that this same method handles, so one code's menu can
 * lead to another. Codes 5 and 6 form a pick-a-table flow, 8 through 10 a two-way toggle, and 14
 * through 16 a paired prompt. Several codes share one step: make sure a current screen exists,
 * then retarget Lighting to it.
 */
package unnamed;

import main.ByteReader;
import main.DataDecoder;

public final class DataTableLoader extends AbstractScrollIndicator implements Drawable {

    /**
     * Holds the list index recorded by code 6, read from the current target through
     * Assets.getIndex.
     */
    public static int intValue;
    /**
     * Cleared by code 2; no code here sets it back to true.
     */
    public static boolean loading;
    /**
     * Set by code 2 only when StoreMath is not busy, after the slot mode has been set to 1.
     */
    public static boolean connected;
    public static boolean initialized2;

    /** Runs the action bound to the given action code. */
    @Override
    public final void handleMessage(int infoCode, Object data) {
        // The blocks test distinct values, so at most one runs per call, and unknown codes do
        // nothing.
        if (infoCode == 1000) {
            Lighting.refresh();
        }

        if (infoCode == 1 || infoCode == 4) {
            Assets.register(this);
        }

        if (infoCode == 2) {
            loading = false;

            Layer task = new Layer(Assets.getSpriteSheet(), this, 4, null);
            pendingTask = task;
            // Centres the task horizontally: a screen width of 240 and an image width of 100 give
            // 120 - 50 = 70.
            task.counter = Assets.getScreenWidth() / 2 - ByteReader.getImageWidth() / 2;

            getSelf().labelY = Lighting.getBaseY() + 65;

            super.selectedKey = null;

            // When nothing is loaded yet, the label moves to the bottom edge, one pixel above the
            // text height, for example 320 - 14 - 1 = 305.
            if (!StoreMath.isLoaded()) {
                getSelf().counter = Assets.getScreenWidth() / 2 - ByteReader.getImageWidth() / 2;
                getSelf().labelY = Lighting.getMaxY() - TextHelper.getHeight() - 1;
            }

            super.spriteImage = new Layer(TextHelper.getDefault(), this, 4, null);

            if (!StoreMath.isBusy()) {
                Dispatcher.setMode(Lighting.getSlot(), (byte) 1);

                if (!StoreMath.isLoaded()) {
                    getSelf().enabled = true;
                    super.spriteImage = new Layer(TextHelper.getDefault(), this, 4, null);
                }

                connected = true;
            }
        }

        if (infoCode == 3) {
            if (StoreMath.getCurrent() == null) {
                main.Main.screen = new GameScreen();
            }

            Lighting.setTarget(StoreMath.getCurrent());

            boolean flag;
            boolean flag2;

            // flag is true only when the lookup finds a value and that value differs from the
            // default text; a missing or default value leaves it false.
            if (CanvasMetrics.lookup(Dispatcher.getText(getShortValues(), 91, 3, 3146)) == null) {
                flag = false;
            } else if (TextHelper.matches(CanvasMetrics.lookup(StoreMath.keyOf(getShortValues(), 106, 3, 2861)), TextHelper.getDefault())) {
                flag = false;
            } else {
                flag = true;
            }

            if (CanvasMetrics.lookup(StoreMath.getKey(CanvasMetrics.finish(new StringBuffer(DataDecoder.unpackChars(getShortValues(), 94, 6, 795)), Lighting.getTable()))) == null) {
                flag2 = false;
            } else if (TextHelper.matches(CanvasMetrics.lookup(StoreMath.getKey(CanvasMetrics.finish(new StringBuffer(StoreMath.keyOf(getShortValues(), 109, 6, 3108)), Lighting.getTable()))), TextHelper.getDefault())) {
                flag2 = false;
            } else {
                flag2 = true;
            }

            // Stored text is applied only when neither check found a custom value; otherwise the
            // current screen is reported as it stands.
            if (!flag && !flag2) {
                Lighting.refresh();

                String string = CanvasMetrics.lookup(StoreMath.getKey(CanvasMetrics.finish(new StringBuffer(Dispatcher.getText(getShortValues(), 100, 6, 500)), Lighting.getTable())));
                // A missing or default lookup resets the slot to the default text instead of
                // marking the screen active.
                if (string == null || TextHelper.matches(string, TextHelper.getDefault())) {
                    StoreMath.reset(Lighting.getSlot(), TextHelper.getDefault());
                } else {
                    StoreMath.getCurrent().active = true;

                    Lighting.refresh();

                    ByteReader.setOwner(Lighting.getSlot());
                    Dispatcher.setText(Lighting.getSlot(), string, TextHelper.getDefault(), Lighting.pick(getShortValues(), 115, 5, 2230), (byte) 1);
                }

                Assets.flush();
            } else
                ByteReader.report(StoreMath.getCurrent());

            // Lighting.getTable() is used as an index into Assets.getList(), so it must lie within
            // that list's bounds.
            GameScreen.selectedValue = Assets.getList()[Lighting.getTable()];
        }

        // Runs the same reset path as code 3's default branch, with no lookup checks.
        if (infoCode == 10100) {
            if (StoreMath.getCurrent() == null) {
                main.Main.screen = new GameScreen();
            }

            Lighting.setTarget(StoreMath.getCurrent());
            Lighting.refresh();

            StoreMath.reset(Lighting.getSlot(), TextHelper.getDefault());

            Assets.flush();

            GameScreen.selectedValue = Assets.getList()[Lighting.getTable()];
        }

        if (infoCode == 5) {
            ByteReader.clear();

            StoreMath.clearAll();

            // With only one entry there is nothing to choose, so no menu is built.
            if (Assets.getList().length == 1) {
                return;
            }

            OptionList query = new OptionList(TextHelper.getDefault());

            for (int i = 0; i < Assets.getList().length; i++) {
                // Each entry gets code 6, so picking one leads to the block that records its
                // index.
                Dispatcher.push(query, new Layer(Assets.getList()[i], this, 6, null));
            }

            Dispatcher.put(StoreMath.getTarget(), query);

            // When nothing is loaded, the menu preselects the table currently in use.
            if (!StoreMath.isLoaded()) {
                StoreMath.getTarget().intValue = Lighting.getTable();
            }
        }

        if (infoCode == 6) {
            intValue = Assets.getIndex(StoreMath.getTarget());
            Assets.attach(this);
        }

        if (infoCode == 7) {
            if (StoreMath.getCurrent() == null) {
                main.Main.screen = new GameScreen();
            }

            Lighting.setTarget(StoreMath.getCurrent());
        }

        if (infoCode == 8) {
            // value1 is true only when hasFlag returns exactly 1; any other result counts as
            // false.
            boolean value1 = StoreMath.hasFlag(DataDecoder.unpackChars(getShortValues(), 120, 10, 3230)) == 1;

            OptionList query = new OptionList(Assets.getSet(getShortValues(), 130, 8, 1876));

            // The entries are pushed in the order code 9, then code 10, which the preselection
            // below relies on.
            Dispatcher.push(query, new Layer(ByteReader.getKey(), this, 9, null));
            Dispatcher.push(query, new Layer(ByteReader.getName(), this, 10, null));

            Dispatcher.put(StoreMath.getTarget(), query);

            // Preselection is 0 when the flag is set and 1 otherwise.
            if (value1) {
                StoreMath.getTarget().intValue = 0;
            } else {
                StoreMath.getTarget().intValue = 1;
            }
        }

        if (infoCode == 9) {
            // Sets the lock to 1, while code 10 sets it to 0; both then apply the same rate call.
            StoreMath.setLock(Lighting.pick(getShortValues(), 138, 10, 3172), 1);
            Dispatcher.setRate(Dispatcher.getLimitKey(), 8885);
        }

        if (infoCode == 10) {
            StoreMath.setLock(StoreMath.keyOf(getShortValues(), 148, 10, 1031), 0);
            Dispatcher.setRate(Dispatcher.getLimitKey(), 8885);
        }

        if (infoCode == 11) {
            if (StoreMath.getCurrent() == null) {
                main.Main.screen = new GameScreen();
            }

            Lighting.setTarget(StoreMath.getCurrent());

            // Follows code 3's apply path without its two checks, then writes out the pending
            // data.
            StringBuffer customTag = new StringBuffer(Dispatcher.getText(getShortValues(), 158, 6, 531));

            String string = CanvasMetrics.lookup(StoreMath.getKey(CanvasMetrics.finish(customTag, Lighting.getTable())));
            if (string == null || TextHelper.matches(string, TextHelper.getDefault())) {
                StoreMath.reset(Lighting.getSlot(), TextHelper.getDefault());
            } else {
                StoreMath.getCurrent().active = true;

                Lighting.refresh();

                ByteReader.setOwner(Lighting.getSlot());
                Dispatcher.setText(Lighting.getSlot(), string, TextHelper.getDefault(), Lighting.pick(getShortValues(), 164, 5, 1870), (byte) 1);
            }

            Assets.writeAll(CanvasMetrics.getPending());
        }

        if (infoCode == 12) {
            ByteReader.writeAll(TextHelper.getValues());
        }

        // Runs only when StoreMath is not busy or Assets is ready; only mode 1 has an effect.
        if (infoCode == 13 && (!StoreMath.isBusy() || Assets.isReady())) {
            switch (ByteReader.getMode()) {
                case 1:
                    StoreMath.setUpdated();
                    break;
                default:
                    break;
            }
        }

        if (infoCode == 14) {
            // Both entries share the top coordinate and differ only in left versus right position
            // and code (15 or 16).
            Layer source = new Layer(StoreMath.getLeft(), StoreMath.getTop(), 15, null);
            Layer source2 = new Layer(Dispatcher.getRight(), StoreMath.getTop(), 16, null);
            ByteReader.setLink(CanvasMetrics.getSprite(), source, source2);
        }

        if (infoCode == 15) {
            CanvasMetrics.clearCache();

            Dispatcher.setRate(Dispatcher.getLimitKey(), 8885);
        }

        if (infoCode == 16) {
            // Besides resetting the dispatcher, drops the cache held in main.Main.
            Dispatcher.resetAll();
            main.Main.cache = null;
        }

        if (infoCode == 17) {
            // Builds an Animation only when no state exists, so that setTarget is never handed
            // null.
            if (StoreMath.getState() == null) {
                main.Main.animation = new Animation();
            }

            Lighting.setTarget(StoreMath.getState());
        }
    }
}
