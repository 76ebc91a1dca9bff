/*
 * Keeps a table of image entries keyed by image name, fills a missing entry from a stored record,
 * and while an image stays missing sends a request for it over the active connection.
 * getCachedImage finds or creates an entry, stamps it with the current time in seconds and runs
 * its retry countdown. purgeStale later drops entries whose stamp is more than 600 seconds old.
 * saveRecord writes records in the layout loadImage parses, and saveImage puts an already built
 * image straight into the table from GuardedCalls.imageTable().
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Enumeration;

import javax.microedition.lcdui.Image;

import unnamed.Bridge;
import main.Images;
import main.Input;
import main.Limits;
import main.Platform;
import main.Scheduler;

public final class ImageCache {
    /**
     * Assigned only in the static block, and only when GuardedCalls.getLength() is negative;
     * otherwise it stays null.
     */
    public static SizeWarningTable imageTable;
    private static final short[] encodedChars;

    static {
        // Read in four slices that tile the array without overlap: offset 0 length 11 in the
        // static block, 11/10 in loadImage, 21/12 in purgeStale and 33/10 in saveRecord.
        encodedChars = new short[] {2813, 2741, 2780, 2808, 2802, 2775, 2796, 2779, 2804, 2808, 2800, 2757, 2785, 2795, 2766, 2805, 2754, 2797, 2785, 2793, 2771, 408, 403, 414, 408, 400, 447, 414, 407, 435, 410, 392, 403, 1209, 1181, 1175, 1202, 1161, 1214, 1169, 1181, 1173, 1199};
        Platform.setPriority(44);
        if (GuardedCalls.getLength() < 0) {
            imageTable = new SizeWarningTable(Bridge.decode(encodedCharsIfReady(), 0, 11, 2709));
        }
    }

    private static short[] encodedCharsIfReady() {
        // When Input.isRunning() is not positive the decoders receive null instead of the array.
        return Input.isRunning() > 0 ? encodedChars : null;
    }

    private static ImageEntry loadImage(String imageName) {
        // The record name is the server host name, then a decoded slice, then the image name; a
        // missing record gives null.
        byte[] stored = Platform.readFile(Platform.toName(GameStateAccessor.append(GameStateAccessor.append(new StringBuffer(GuardedCalls.getName(GameStateAccessor.getServerHost())), Scheduler.getDefaultSlot(encodedCharsIfReady(), 11, 10, 2700)), imageName)));
        if (stored == null) {
            return null;
        }
        try {
            // first byte is the frame height, the rest is the encoded image
            ImageEntry imageEntry = new ImageEntry();
            imageEntry.frameHeight = stored[0];
            // Offset 1 skips the height byte. An empty record makes stored[0] throw, which the
            // catch turns into null.
            imageEntry.image = Images.isBelowLimit() > 0 ? null : Image.createImage(stored, 1, stored.length - 1);
            return imageEntry;
        } catch (Exception unused) {
            return null;
        }
    }

    public static ImageEntry getCachedImage(String imageName, SizeWarningTable table) {
        ImageEntry imageEntry = (ImageEntry) Scheduler.getItem(table, Platform.toChars(imageName));
        if (imageEntry == null) {
            imageEntry = new ImageEntry();
            // The new entry is stored even when nothing loads, so later lookups find it and go
            // through the countdown instead of reading storage again.
            ImageEntry stored = Limits.level() > 0 ? null : loadImage(imageName);
            if (stored != null) {
                imageEntry.image = Images.getImage(stored);
                imageEntry.frameHeight = Input.getPriorityByte(stored);
            }
            GameStateAccessor.putImage(table, Platform.toChars(imageName), imageEntry);
        }
        imageEntry.timestamp = Scheduler.getTimestamp() / 1000;
        // while the image is missing, count down and request it again once the count runs out
        if (Images.getImage(imageEntry) == null) {
            // When getHits reports zero or less, a request is sent and the countdown is reset to
            // 200.
            imageEntry.retryCountdown = GameStateAccessor.getHits(imageEntry) - 1;
            if (GameStateAccessor.getHits(imageEntry) <= 0) {
                Holder activeOrNull = Bridge.getActiveOrNull();
                ByteStreamPair pair = null;
                try {
                    // The request is type byte 66 followed by the image name; the pair is released
                    // in finally even when writing or sending throws.
                    pair = new ByteStreamPair((byte) 66);
                    GuardedCalls.writeName(GameStateAccessor.outputOf(pair), imageName);
                    Scheduler.send(Scheduler.getFlag() > 0 ? null : activeOrNull.connection, pair);
                } catch (Exception e) {
                    GameStateAccessor.printErrorTrace(e);
                } finally {
                    Platform.releaseQuietly(pair);
                }
                // Reset whether or not the send succeeded, so a failed request is not retried on
                // the very next lookup.
                imageEntry.retryCountdown = 200;
            }
        }
        return imageEntry;
    }

    // drops entries that were not requested for more than 600 seconds
    public static void purgeStale(SizeWarningTable table) {
        // Keys are collected first and removed after the loop, so the table is not changed while
        // its enumeration is in use.
        BoundedVector staleKeys = new BoundedVector(Platform.getStringOf(encodedCharsIfReady(), 21, 12, 507));
        Enumeration keys = Images.isBelowLimit() < 0 ? table.keys() : null;
        while (GuardedCalls.getLength() < 0 ? keys.hasMoreElements() : false) {
            String key = (String) (GuardedCalls.getLength() < 0 ? keys.nextElement() : null);
            ImageEntry imageEntry = (ImageEntry) Scheduler.getItem(table, key);
            long timestamp = Scheduler.getTimestamp() / 1000;
            // For example, an entry stamped at 1000 seconds survives at 1600 (difference 600 is
            // not above 600) and is collected at 1601.
            if (timestamp - (Bridge.getOffset() > 0 ? 0L : imageEntry.timestamp) > 600) {
                GameStateAccessor.addKey(staleKeys, key);
            }
        }
        for (int i = 0; i < Scheduler.getSize(staleKeys); i++) {
            Platform.remove(table, (String) Scheduler.itemAt(staleKeys, i));
        }
    }

    public static void saveRecord(String imageName, byte frameHeight, byte[] bytes) {
        String name = Platform.toName(GameStateAccessor.append(GameStateAccessor.append(new StringBuffer(GuardedCalls.getName(GameStateAccessor.getServerHost())), Images.decode(encodedCharsIfReady(), 33, 10, 1264)), imageName));
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
        try {
            // Same layout loadImage reads: one frame height byte, then the image bytes.
            GameStateAccessor.writeByte(dataOutputStream, frameHeight);
            for (int i = 0; i < bytes.length; i++) {
                GameStateAccessor.writeByte(dataOutputStream, bytes[i]);
            }
            // The whole buffer is written in one call after every byte is added; any exception is
            // printed and skips the write and the close.
            Bridge.writeAll(name, Platform.toBytesOf(byteArrayOutputStream));
            GameStateAccessor.closeOutputStream(dataOutputStream);
        } catch (Exception e) {
            GameStateAccessor.printErrorTrace(e);
        }
    }

    public static void saveImage(String imageName, Image image, byte frameHeight) {
        // Only the in-memory table gets the entry; nothing is written to storage here.
        GameStateAccessor.putImage(GuardedCalls.imageTable(), Platform.toChars(imageName), new ImageEntry(image, frameHeight));
    }
}
