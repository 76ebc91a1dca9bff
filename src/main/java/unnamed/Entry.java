package unnamed;

import javax.microedition.lcdui.Image;

/** An image from ImageCache as GameHelper.lookupEntry gives it: the image, its width and its frame count. */
public final class Entry {
    public Image image;
    public int width;
    public int frames;

    public Entry(Image image, int width, int frames) {
        this.image = image;
        this.width = width;
        this.frames = frames;
    }
}
