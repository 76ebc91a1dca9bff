/*
 * Represents one menu entry that shows either an icon with a centered caption or a tiled bar with
 * its label, and can fire an action. The static initializer loads six bar images once: a plain and
 * a selected left cap, middle tile and right cap, from names decoded from slices of codeTable.
 * paint picks between the icon path and the bar path, and uses the selected images and highlight
 * font when Scheduler reports the item highlighted. update polls input, requests a repaint for a
 * selected item with something to show, and dispatches the action code with its argument. Calling
 * resetAnchors before paint switches the item to the 160-wide layout.
 */
package unnamed;

import javax.microedition.lcdui.Image;
import main.Board;
import main.Input;
import main.Platform;
import main.Registry;
import main.Scheduler;
import main.StringDecoder;

public final class MenuItem {
   private static Image leftCapImage;
   private static Image middleImage;
   private static Image rightCapImage;
   private static Image selectedLeftCapImage;
   private static Image selectedMiddleImage;
   private static Image selectedRightCapImage;
   public String label;
   public String[] labelLines;
   public int x;
   public boolean enabledFlag;
   public int actionCode;
   public int y;
   public int width;
   public int debugEnabled;
   public boolean selected;
   public Object actionArg;
   public String defaultLabel;
   public boolean centered;
   public Image iconImage;
   public Image highlightImage;
   /**
    * When non-null, update sends the action to this child instead of to Platform.defaultTarget().
    */
   private Drawable child;
   /**
    * Horizontal offset of the label from x in the wide layout; it stays 0 until resetAnchors sets
    * it to 80.
    */
   private int textOffset;
   /**
    * A value of 1 selects the 160-wide layout in paint; any other value, including the default 0,
    * gives the 76-wide layout.
    */
   private int wideRow;
   /**
    * Encoded image names, read through shortTable only by the static initializer, in six
    * consecutive slices of 23, 22, 24, 23, 22 and 24 entries starting at 0, 23, 45, 69, 92 and
    * 114.
    */
   private static final short[] codeTable = new short[]{
      1390, 1324, 1312, 1320, 1327, 1288, 1324, 1312, 1318, 1316, 1390, 1315, 1333, 1327, 1393, 1325, 1316, 1319, 1333, 1391,
      1329, 1327, 1318, 379, 313, 309, 317, 314, 285, 313, 309, 307, 305, 379, 310, 288, 314, 356, 313, 317, 304,
      378, 292, 314, 307, 2557, 2495, 2483, 2491, 2492, 2459, 2495, 2483, 2485, 2487, 2557, 2480, 2470, 2492,
      2530, 2464, 2491, 2485, 2490, 2470, 2556, 2466, 2492, 2485, 1868, 1806, 1794, 1802, 1805, 1834, 1806, 1794,
      1796, 1798, 1868, 1793, 1815, 1805, 1874, 1807, 1798, 1797, 1815, 1869, 1811, 1805, 1796, 2834, 2896, 2908,
      2900, 2899, 2932, 2896, 2908, 2906, 2904, 2834, 2911, 2889, 2899, 2828, 2896, 2900, 2905, 2835, 2893, 2899,
      2906, 3074, 3136, 3148, 3140, 3139, 3172, 3136, 3148, 3146, 3144, 3074, 3151, 3161, 3139, 3100, 3167, 3140,
      3146, 3141, 3161, 3075, 3165, 3139, 3146
   };

   /**
    * Every constructor starts the item enabled and unselected, at width
    * Scheduler.defaultItemWidth(), with defaultLabel set to the shared empty label. This one adds
    * an action code and leaves the position at 0,0 and actionArg null.
    */
   public MenuItem(String text, int actionCode) {
      this.enabledFlag = true;
      this.x = 0;
      this.y = 0;
      this.width = Scheduler.defaultItemWidth();
      this.debugEnabled = Platform.initialDebugEnabled();
      this.selected = false;
      this.defaultLabel = MenuItems.emptyLabel();
      this.label = text;
      this.actionCode = actionCode;
   }

   /**
    * Positioned item with actionCode 0, no child and no argument.
    */
   public MenuItem(String text, int x, int y) {
      this.enabledFlag = true;
      this.x = 0;
      this.y = 0;
      this.width = Scheduler.defaultItemWidth();
      this.debugEnabled = Platform.initialDebugEnabled();
      this.selected = false;
      this.defaultLabel = MenuItems.emptyLabel();
      this.label = text;
      this.actionCode = 0;
      this.x = x;
      this.y = y;
   }

   /**
    * Like the two-argument form, but also stores the argument passed along when the action fires.
    */
   public MenuItem(String text, int actionCode, Object actionArg) {
      this.enabledFlag = true;
      this.x = 0;
      this.y = 0;
      this.width = Scheduler.defaultItemWidth();
      this.debugEnabled = Platform.initialDebugEnabled();
      this.selected = false;
      this.defaultLabel = MenuItems.emptyLabel();
      this.label = text;
      this.actionCode = actionCode;
      this.actionArg = actionArg;
   }

   /**
    * Item whose action goes to child, placed at x, y with a null argument.
    */
   public MenuItem(String text, Drawable child, int actionCode, int x, int y) {
      this.enabledFlag = true;
      this.x = 0;
      this.y = 0;
      this.width = Scheduler.defaultItemWidth();
      this.debugEnabled = Platform.initialDebugEnabled();
      this.selected = false;
      this.defaultLabel = MenuItems.emptyLabel();
      this.label = text;
      this.actionCode = actionCode;
      this.child = child;
      this.actionArg = null;
      this.x = x;
      this.y = y;
   }

   /**
    * Item whose action goes to child with the given argument, left at position 0,0.
    */
   public MenuItem(String text, Drawable child, int actionCode, Object actionArg) {
      this.enabledFlag = true;
      this.x = 0;
      this.y = 0;
      this.width = Scheduler.defaultItemWidth();
      this.debugEnabled = Platform.initialDebugEnabled();
      this.selected = false;
      this.defaultLabel = MenuItems.emptyLabel();
      this.label = text;
      this.actionCode = actionCode;
      this.child = child;
      this.actionArg = actionArg;
   }

   /**
    * wideRow 1 makes paint use the 160-wide row with the text offset by textOffset, and 80 is half of
    * 160. The width value set by the constructors is replaced here.
    */
   public final void resetAnchors() {
      this.wideRow = 1;
      this.width = 160;
      this.textOffset = 80;
   }

   /**
    * Returns codeTable only when Input.flowGuard() is negative, and null otherwise. The private
    * helpers below follow the same pattern: each gates its value on one flowGuard result and
    * yields null, 0 or no drawing when the check fails.
    */
   private static short[] shortTable() {
      return Input.flowGuard() < 0?codeTable:null;
   }

   private static Image leftCapImageOrNull() {
      return StringDecoder.flowGuard() > 0?leftCapImage:null;
   }

   private static Image loadImageIfFree(String name) {
      return Scheduler.flowGuard() < 0?ResourceLoader.loadImage(name):null;
   }

   private static Drawable childOf(MenuItem item) {
      return Board.flowGuard() < 0?item.child:null;
   }

   private static int wideRowOf(MenuItem item) {
      return Registry.flowGuard() > 0?item.wideRow:0;
   }

   // Draws a left cap, 10px middle tiles (the last one clipped to fit) and a right cap.
   private static void drawTileRow(Image leftCap, Image middle, Image rightCap, int x, int y, int width, ScaledGraphics graphics) {
      // With width 76, middle tiles go at offsets 10 through 56, a clipped 6-pixel piece (76 % 10)
      // goes at x + 60, and the right cap at x + 66. With width 160, tiles run to offset 140, the
      // remainder is 0, and the right cap sits at x + 150.
      if(Engine.flowGuard() < 0) {
         int offset = 10;

         while(offset <= width - 20) {
            drawImageVia(graphics, middle, x + offset, y, 0);
            offset += 10;
         }

         int remainder = width % 10;
         if(remainder > 0) {
            if(StringDecoder.flowGuard() > 0) {
               // Copies the first remainder columns, 24 rows high, of the middle tile so the piece
               // ends where the right cap begins.
               graphics.drawRegionWithSource(middle, 0, 0, remainder, 24, 0, x + width - 10 - remainder, y, 0);
            }
         }

         // Caps are drawn after the tiles, so they paint over any overlap at either end.
         drawImageVia(graphics, leftCap, x, y, 0);
         drawImageVia(graphics, rightCap, x + width - 10, y, 0);
      }
   }

   private static Image selectedMiddleImageIfIdle() {
      return Platform.flowGuard() < 0?selectedMiddleImage:null;
   }

   private static Image selectedRightCapImageOrNull() {
      return Input.flowGuard() <= 0?selectedRightCapImage:null;
   }

   private static Image selectedLeftCapImageIfIdle() {
      return Engine.flowGuard() < 0?selectedLeftCapImage:null;
   }

   private static Image middleImageIfReady() {
      return Registry.flowGuard() >= 0?middleImage:null;
   }

   private static Image rightCapImageOrNull() {
      return StringDecoder.flowGuard() > 0?rightCapImage:null;
   }

   private static void drawImageVia(ScaledGraphics graphics, Image image, int x, int y, int anchor) {
      if(Engine.flowGuard() < 0) {
         graphics.drawImageScaled(image, x, y, anchor);
      }

   }

   private static int scaledWidthOf(Image image) {
      return Board.flowGuard() <= 0?ScaledGraphics.getScaledWidth(image):0;
   }

   private static int scaledHeightOf(Image image) {
      return Input.flowGuard() < 0?ScaledGraphics.getScaledHeight(image):0;
   }

   public final void paint(ScaledGraphics graphics) {
      // Icon path: when an icon is present, the bar is never drawn and the method returns after
      // the caption.
      if(Engine.iconOf(this) != null) {
         drawImageVia(graphics, Engine.iconOf(this), Input.xOf(this), StringDecoder.yOf(this), 0);
         if(Scheduler.isHighlighted(this)) {
            if(Scheduler.highlightImageOf(this) == null) {
               // Centered items get the cursor at the icon corner plus 8 in each direction, with
               // anchor 3. Other items get it at the icon's top-left, moved 10 pixels left when
               // the icon is the same image as StringDecoder.referenceIcon().
               if(Board.flowGuard() < 0 && this.centered) {
                  drawImageVia(graphics, MenuItems.cursorImage(), Input.xOf(this) + 8, StringDecoder.yOf(this) + 8, 3);
               } else {
                  Image cursor = MenuItems.cursorImage();
                  int x = Input.xOf(this);
                  int shift;
                  if(Platform.isSameImage(Engine.iconOf(this), StringDecoder.referenceIcon())) {
                     shift = 10;
                  } else {
                     shift = 0;
                  }

                  drawImageVia(graphics, cursor, x - shift, StringDecoder.yOf(this), 0);
               }
            } else {
               drawImageVia(graphics, Scheduler.highlightImageOf(this), Input.xOf(this), StringDecoder.yOf(this), 0);
            }
         }

         // The caption is skipped when the label is the emptyLabel instance or null. The
         // comparison is by reference, so an equal but distinct string is still drawn.
         if(Engine.labelOf(this) != MenuItems.emptyLabel() && Engine.labelOf(this) != null) {
            if(Scheduler.isHighlighted(this)) {
               BitmapFont font = MenuItems.highlightFont();
               String text = Engine.labelOf(this);
               int x = Input.xOf(this);
               // The caption is placed at the icon's horizontal middle and 5 pixels above its
               // vertical middle; a 40x20 icon at 10,30 puts the text at 30,35.
               Platform.drawString(font, graphics, text, scaledWidthOf(Engine.iconOf(this)) / 2 + x, StringDecoder.yOf(this) + scaledHeightOf(Engine.iconOf(this)) / 2 - 5, 2);
            } else {
               BitmapFont font = Registry.normalFont();
               String text = Engine.labelOf(this);
               int x = Input.xOf(this);
               Platform.drawString(font, graphics, text, scaledWidthOf(Engine.iconOf(this)) / 2 + x, StringDecoder.yOf(this) + scaledHeightOf(Engine.iconOf(this)) / 2 - 5, 2);
            }
         }
         return;
      }

      // The tile row is drawn for any label other than the emptyLabel instance. It is 160 wide
      // when wideRow is 1 and 76 otherwise, with the highlight choosing the second image set.
      if(Engine.labelOf(this) != MenuItems.emptyLabel()) {
         if(wideRowOf(this) == 1) {
            if(!Scheduler.isHighlighted(this)) {
               drawTileRow(leftCapImageOrNull(), middleImageIfReady(), rightCapImageOrNull(), Input.xOf(this), StringDecoder.yOf(this), 160, graphics);
            } else {
               drawTileRow(selectedLeftCapImageIfIdle(), selectedMiddleImageIfIdle(), selectedRightCapImageOrNull(), Input.xOf(this), StringDecoder.yOf(this), 160, graphics);
            }
         } else if(!Scheduler.isHighlighted(this)) {
            drawTileRow(leftCapImageOrNull(), middleImageIfReady(), rightCapImageOrNull(), Input.xOf(this), StringDecoder.yOf(this), 76, graphics);
         } else {
            drawTileRow(selectedLeftCapImageIfIdle(), selectedMiddleImageIfIdle(), selectedRightCapImageOrNull(), Input.xOf(this), StringDecoder.yOf(this), 76, graphics);
         }
      }

      int x;
      int offset;
      // Wide rows place the text textOffset past x, which is 80 after resetAnchors, the middle of
      // 160. Narrow rows use 38, the middle of 76. In both cases the text sits 7 pixels below y.
      if(wideRowOf(this) == 1) {
         x = Input.xOf(this);
         offset = Scheduler.flowGuard() < 0?this.textOffset:0;
      } else {
         x = Input.xOf(this);
         offset = 38;
      }

      int textX = x + offset;
      // A non-highlighted item draws its label in the normal font and returns; only highlighted
      // items reach the highlight-font call.
      if(!Scheduler.isHighlighted(this)) {
         Platform.drawString(Registry.normalFont(), graphics, Engine.labelOf(this), textX, StringDecoder.yOf(this) + 7, 2);
         return;
      }

      Platform.drawString(MenuItems.highlightFont(), graphics, Engine.labelOf(this), textX, StringDecoder.yOf(this) + 7, 2);
   }

   public final void update() {
      // Input is polled first, before the selection and action checks read any state.
      Input.poll();
      // A repaint is requested only for a selected item with something to show: either a non-null
      // label whose text matches neither the empty nor the placeholder label, or any icon. Unlike
      // paint, this compares text with Input.sameText rather than by reference.
      if(Platform.isSelected(this) && (Engine.labelOf(this) != null && !Input.sameText(Engine.labelOf(this), MenuItems.emptyLabel()) && !Input.sameText(Engine.labelOf(this), MenuItems.placeholderLabel()) || Engine.iconOf(this) != null)) {
         Engine.requestRepaint();
      }

      // A zero or negative action code dispatches nothing. Otherwise the code and argument go to
      // the child if one is set, else to Platform.defaultTarget().
      if(Input.actionCodeOf(this) > 0) {
         if(childOf(this) == null) {
            StringDecoder.performAction(Platform.defaultTarget(), Input.actionCodeOf(this), Engine.actionArgOf(this));
         } else {
            Platform.performAction(childOf(this), Input.actionCodeOf(this), Engine.actionArgOf(this));
         }
      }

   }

   static {
      // Registry.prepare(73) runs before the guard is read. If Registry.flowGuard() is not
      // positive, all six images stay null.
      Registry.prepare(73);
      if(Registry.flowGuard() > 0) {
         // Each call passes the table, slice start, slice length and a per-slice key to a
         // decodeString method, and loadImageIfFree turns the resulting name into an Image.
         leftCapImage = loadImageIfFree(StringDecoder.decodeString(shortTable(), 0, 23, 1345));
         middleImage = loadImageIfFree(Registry.decodeString(shortTable(), 23, 22, 340));
         rightCapImage = loadImageIfFree(StringDecoder.decodeString(shortTable(), 45, 24, 2514));
         selectedLeftCapImage = loadImageIfFree(Board.decodeString(shortTable(), 69, 23, 1891));
         selectedMiddleImage = loadImageIfFree(Platform.decodeString(shortTable(), 92, 22, 2877));
         selectedRightCapImage = loadImageIfFree(Input.decodeString(shortTable(), 114, 24, 3117));
      }

   }
}
