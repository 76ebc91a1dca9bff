package unnamed;

import java.util.Hashtable;

import javax.microedition.lcdui.Image;

/** Loads the program's images; null when an image can't be had. */
public final class ImageLoader {

    public static Image load(String path) {
        return ammo.loadImage(path);
    }

    private static final Hashtable blanks = new Hashtable();

    // A blank (transparent) placeholder for art that has no path in the program, one per size.
    public static Image blank(int width, int height) {
        Integer size = new Integer(width << 16 | height);
        Image image = (Image) blanks.get(size);
        if (image == null) {
            image = Image.createRGBImage(new int[width * height], width, height, true);
            blanks.put(size, image);
        }
        return image;
    }

    public static Image create(String path) {
        return load(path);
    }

    public static Image read(String path) {
        return load(path);
    }
}
