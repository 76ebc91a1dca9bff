package unnamed;
import main.ByteReader;
import main.DataDecoder;

/**
 * Widget whose render draws a base layer, a text frame and a shadow sprite, then, when no screen
 * is current, either a centred item list with a selection marker or, before loading finishes, a
 * pending item with an optional input prompt.
 */
public final class DataTableLoader extends BaseWidget implements SelectionListener {

    public static boolean initialized2;

    @Override
    public final void render(ImageSprite sprite) {
        // Draw things based on our current state
        if (!Assets.isReady()) {
            // Without ready assets the sprite is reset and filled over the full area instead of
            // getting the drawn background.
            ByteReader.resetSprite(sprite, 0);
            ByteReader.fillRect(sprite, 0, 0, Assets.getHeight(), ArrayOps.getPanelWidth());
        } else {
            Assets2.drawBackground(sprite);
        }

        // Draw the frame
        Assets.drawFrame(Assets.getSpriteSource(), sprite, ArrayStore.wrapLines(Assets.loadText(CanvasMetrics.toText(new StringBuffer(Assets2.unpackBytes(getShortValues(), 169, 7, 1888)), GameState.getTitle()), ArrayOps.unpackRange(getShortValues(), 176, 1, 2558))), Assets.getHeight() - 2, 17, 1, GameState.getDepth());

        // The shadow sprite sits at x 2 unless mode is 1 and nothing is paused, which moves it to
        // 15 short of the panel width; the first and last branches draw identically.
        if (ArrayStore.hasData() && !Assets.isReady()) {
            Assets.drawFrame(Assets.getSpriteSource(), sprite, ArrayStore.getShadowSprite(), Assets.getHeight() - 2, 2, 1, GameState.getDepth());
        } else if (ByteReader.getMode() == 1 && !ArrayStore.isPaused()) {
            Assets.drawFrame(Assets.getSpriteSource(), sprite, ArrayStore.getShadowSprite(), Assets.getHeight() - 2, ArrayOps.getPanelWidth() - 15, 1, GameState.getDepth());
        } else {
            Assets.drawFrame(Assets.getSpriteSource(), sprite, ArrayStore.getShadowSprite(), Assets.getHeight() - 2, 2, 1, GameState.getDepth());
        }

        if (GameState.getCurrentScreen() == null) {
            if (Assets.isReady()) {
                // Place the list above the bottom of the panel, but not above y = 25
                int top = (((ArrayOps.getPanelHeight() - (15 * getItemArray(this).length)) - 15));
                int y = top;
                if (top < 25) {
                    y = 25;
                }
                // Only the image uses y; the items are drawn wherever drawItem places them.
                if (CanvasMetrics.getCanvas() != null) {
                    drawImage(sprite, CanvasMetrics.getCanvas(), Assets.getImage(), y, 3);
                }

                for (int index = 0; index < getItemArray(this).length; index++) {
                    Assets.drawItem(getItemArray(this)[index], sprite);
                }

                ArrayOps.drawPanel(sprite, 0, 0, Assets.getHeight(), ArrayOps.getPanelWidth());
                if (ArrayStore.getIndex() == -1) {
                    // Nothing selected yet: blink the marker based on the tick
                    if ((Assets2.getTick() % 20) > 10) {
                        // The x value centres the item at offset + 2 by halving the leftover
                        // width, then steps 10 left; this needs at least getOffset(this) + 3
                        // items.
                        drawSprite(sprite, ArrayStore.getMenuSprite(), 0, 14, 7, 7, 0, (((Assets.getHeight() - CanvasMetrics.scaledSize(CanvasMetrics.getDisplay(), Assets2.getItemWidth(getItemArray(this)[(getOffset(this) + 2)]))) >> 1) - 10), ArrayOps.valueOfShort(getItemArray(this)[(getOffset(this) + 2)]) + 10, 0);
                    }
                } else {
                    // Marker frame for the selected index
                    drawSprite(sprite, ArrayStore.getMenuSprite(), 0, ArrayStore.getIndex() * 7, 7, 7, 0, (((Assets.getHeight() - CanvasMetrics.scaledSize(CanvasMetrics.getDisplay(), Assets2.getItemWidth(getItemArray(this)[(getOffset(this) + 2)]))) >> 1) - 10), ArrayOps.valueOfShort(getItemArray(this)[(getOffset(this) + 2)]) + 9, 0);
                }

                // Returning here keeps the list view from falling through to the loading branch.
                return;
            } else if (!GameState.isLoaded()) {
                drawImage(sprite, CanvasMetrics.getCanvas(), Assets.getImage(), ArrayOps.getPanelHeight() - 32, 3);

                // Without data only the panel and pending item show; with data the pending item is
                // drawn first so the panel and prompt layer over it.
                if (!ArrayStore.hasData()) {
                    CanvasMetrics.drawPanel(Assets2.getFrameId(), sprite, Assets2.getSpriteId(), Assets.getImage(), ArrayOps.getPanelHeight() + 24, 2);

                    if (getPendingItem() != null) {
                        Assets.drawItem(getPendingItem(), sprite);
                    }
                } else {
                    if (getPendingItem() != null) {
                        Assets.drawItem(getPendingItem(), sprite);
                    }

                    ArrayOps.drawPanel(sprite, 0, 0, Assets.getHeight(), ArrayOps.getPanelWidth());
                    // The input text, wrapped and loaded, is drawn centred on half of
                    // Assets.getHeight().
                    CanvasMetrics.drawPanel(Assets2.getFrameId(), sprite, ArrayStore.wrapLines(Assets.loadText(CanvasMetrics.toText(new StringBuffer(ArrayOps.formatInput(ByteReader.getInputText())), Assets.getOverlay()), DataDecoder.unpackChars(getShortValues(), 177, 1, 2783))), Assets.getHeight() / 2, ArrayOps.getPanelHeight() + 24, 2);

                    // Both transformed draws start 50 left of the centre, 45 below the panel
                    // height.
                    drawTransformed(Assets2.getFrame(), CanvasMetrics.getViewport(), ArrayStore.getPromptSprite(), ((Assets.getHeight() / 2) - 50), ArrayOps.getPanelHeight() + 45, 100F, sprite);
                   
                    drawTransformed(Assets2.getOpacity(), ArrayOps.getLeft(), ArrayOps.getBottom(), ((Assets.getHeight() / 2) - 50), ArrayOps.getPanelHeight() + 45, Assets.getOverlay(), sprite);
                }
            }
        }
    }

}
