package unnamed;

import javax.microedition.lcdui.Image;

/** Loads the program's images; null when an image can't be had. */
public final class ImageLoader {

    public static Image load(String path) {
        return ammo.loadImage(path);
    }

    // A blank (transparent) placeholder for art that has no path in the program.
    public static Image blank(int width, int height) {
        return Image.createRGBImage(new int[width * height], width, height, true);
    }

    public static Image create(String path) {
        return load(path);
    }

    public static Image read(String path) {
        return load(path);
    }
}
