/*
 * Holds an image together with its frame height, timestamp and retry countdown, and both
 * constructors call ArrayOps.reset().
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class ImageEntry
{
   public int retryCountdown = 0;
   public byte frameHeight;
   /**
    * Stays -1 after the no-argument constructor; the image constructor sets it to 0.
    */
   public long timestamp = -1L;
   public Image image;

   public ImageEntry() {
      frameHeight = 1;
      ArrayOps.reset();
   }

   public ImageEntry(Image image, byte height) {
      frameHeight = 1;
      ArrayOps.reset();
      this.image = image;
      timestamp = 0;
      frameHeight = height;
   }

}
