/*
 * Passes an image name straight to ImageLoader.load and returns its result.
 */
package unnamed;

import javax.microedition.lcdui.Image;

/** Facade: image loading. */
public final class ResourceLoader {
    public static Image loadImage(String name) {
        return ImageLoader.load(name);
    }
}
