/*
 * Decodes stored data into strings: decodeText reads character pairs as nibbles looked up in one
 * derived key, then XORs the bytes with a second key, while unpackChars and its wrappers XOR each
 * short with a single key.
 */
package main;

import java.io.ByteArrayOutputStream;

import unnamed.ArrayOps;
import unnamed.ArrayStore;
import unnamed.Assets;
import unnamed.Assets2;
import unnamed.CanvasMetrics;

public class DataDecoder {
    public static boolean ready;

    /**
     * s must have even length, since each step reads characters i and i + 1; an empty s gives an
     * empty string.
     */
    public static String decodeText(String s)
    {
        String key1 = Assets2.className();
        String key2 = Assets2.className();
        // Both keys start from the same value and each grows by one piece in every one of the 15
        // rounds.
        for (int i = 0; i < 15; i++)
        {
            key1 = ArrayStore.combine(Assets.appendTo(Assets.appendTo(new StringBuffer(), key1), ByteReader.indexText(i)));
            key2 = ArrayStore.combine(CanvasMetrics.appendNumber(Assets.appendTo(new StringBuffer(), key2), (int)(Assets.scale() * 10) ^ i));
        }
        ByteArrayOutputStream bos;
        int i = 0, fh, sh;
        bos = new ByteArrayOutputStream(CanvasMetrics.length(s) / 2);
        for (i = 0; i < CanvasMetrics.length(s); i += 2)
        {
            fh = Assets2.digitAt(key1, ArrayStore.charValue(s, i));
            sh = Assets2.digitAt(key1, ArrayStore.charValue(s, i + 1));
            // The position of each character in key1 gives a nibble: positions 3 and 10 make byte
            // 0x3A.
            ByteReader.writeByte(bos, (fh << 4) | sh);
        }
        byte[] b = ArrayOps.toByteArray(bos);
        int keyLength = CanvasMetrics.length(key2);
        for (i = 0; i < b.length; i++)
        {
            // key2 repeats, so byte i uses key character i % keyLength.
            b[i] = (byte)(b[i] ^ ArrayStore.charValue(key2, i % keyLength));
        }
        for (i = 0; i < b.length; i = CanvasMetrics.length(Assets2.className()) + 1)
        {
        }
        return new String(b);
    }

    public static int computeKey() {
        return 0x1abd91 ^ ByteReader.hashOf("\u06e5\u06df\u06e8");
    }

    // распаковка массива коротких в строку
    public static String unpackChars(short[] data, int offset, int length, int key) {
        // Reads data[offset] to data[offset + length - 1], which must lie inside the array; each
        // result keeps its low 16 bits, e.g. 0x61 ^ 0x01 gives 0x60.
        char[] out = new char[length];
        for (int i = 0; i < length; i++) {
            out[i] = (char)(data[offset + i] ^ key);
        }
        return new String(out);
    }

    /**
     * checkState, count and guard each always return 1.
     */
    public static int checkState() {
        return 1;
    }

    public static int count() {
        return 1;
    }

    /**
     * Gives the same result as unpackChars, as decodeBytes does.
     */
    public static String decode(short[] data, int offset, int length, int key) {
        return unpackChars(data, offset, length, key);
    }

    public static int guard() {
        return 1;
    }
    public static String decodeBytes(short[] data, int offset, int length, int key) {
        return unpackChars(data, offset, length, key);
    }
}
