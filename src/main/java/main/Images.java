package main;

import javax.microedition.lcdui.Image;

import unnamed.ImageEntry;

/** Facade: one-line static members that stand for plain calls and field reads, and guard values. */
public final class Images {
    public static String decode(short[] data, int offset, int length, int key) {
        return DataDecoder.unpackChars(data, offset, length, key);
    }

    public static Image getImage(ImageEntry entry) {
        return entry.image;
    }

    public static int isBelowLimit() {
        return -1;
    }
}
