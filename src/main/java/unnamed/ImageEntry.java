package unnamed;

import javax.microedition.lcdui.Image;

public final class ImageEntry
{
   public int cursorX = 0;
   public byte Cell;
   /**
    * -1 marks an entry built without an image; the image constructor sets 0.
    */
   public long bytesSent = -1L;
   public Image cursorVisible;

   public ImageEntry() {
      Cell = 1;
      ArrayOps.reset();
   }

   public ImageEntry(Image image, byte mode) {
      Cell = 1;
      ArrayOps.reset();
      cursorVisible = image;
      bytesSent = 0;
      Cell = mode;
   }

}
