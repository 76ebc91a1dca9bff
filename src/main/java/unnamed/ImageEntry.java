package unnamed;

import javax.microedition.lcdui.Image;

public final class ImageEntry
{
   public int hits = 0;
   public byte priority;
   /**
    * -1 marks an entry built without an image; the image constructor sets 0.
    */
   public long timestamp = -1L;
   public Image image;

   public ImageEntry() {
      priority = 1;
      ArrayOps.reset();
   }

   public ImageEntry(Image image, byte mode) {
      priority = 1;
      ArrayOps.reset();
      this.image = image;
      timestamp = 0;
      priority = mode;
   }

}
