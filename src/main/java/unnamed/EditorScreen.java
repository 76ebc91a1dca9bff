/*
 * Implements a single-line text field drawn on a ScaledGraphics canvas. It takes input from
 * phone-keypad multi-tap or from full-keyboard key codes, and can also open a native TextBox
 * dialog for editing. handleKey inserts, cycles or deletes characters in value and moves caret;
 * each change then refreshes displayText (a masked copy in input mode 2) and scrollX, which paint
 * uses to draw the frame, text, caret and clear icon. tick must run once per frame: it counts down
 * commitTimer to fix a pending multi-tap character, drives the caret blink and handles pointer
 * taps. Key tables and images are static, shared by every instance and filled once by the static
 * initializer; instance state is mostly read back through static accessors that test a guard value
 * before casting their Object argument.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

import main.ByteReader;
import main.DataDecoder;

public final class EditorScreen
  implements Drawable
{
  private static Image clearIcon;
  // Frames a pending multi-tap character stays open, picked by delayIndex
  private static int[] commitDelays;
  /**
   * Twelve multi-tap tables indexed by keyCode - 48: keys 0 to 9 use entries 0 to 9, and '*' and
   * '#' use entries 10 and 11 after handleKey remaps them to 58 and 59. Used in input mode 0;
   * modes 2 and 3 use alnumKeyChars instead.
   */
  private static String[] keyChars;
  private static Image frameImage;
  /**
   * Shared by all editors; the constructor sets it from the stored setting and handleKey sets it
   * on the first letter key code, and nothing in this class sets it back to false.
   */
  public static boolean qwerty;
  private static String[] alnumKeyChars;
  /**
   * Index into commitDelays; initTables sets it to 2, which selects an 11-frame window for a
   * pending character.
   */
  private static int delayIndex;
  /**
   * Caret bar height in pixels, shared by all instances; initTables zeroes it and every
   * constructor sets it to the font height plus 1.
   */
  private static int caretHeight;
  /**
   * Key code that cycles caseMode; initTables sets it to 11.
   */
  private static int caseSwitchKey;
  // Encoded string table, decoded at run time
  private static final short[] encodedData = { 2361, 2367, 2349, 2362, 2364, 2353, 416, 432, 886, 884, 792, 871, 889, 775,
      873, 890, 887, 892, 885, 880, 881, 866, 882, 883, 868, 869, 870, 867, 893, 894, 806, 891, 893, 774, 894,
      882, 803, 805, 771, 773, 867, 895, 887, 873, 1035, 1032, 1033, 1112, 1163, 1162, 6857, 1161, 6859, 1160,
      6863, 6861, 6851, 6849, 6855, 1385, 6853, 6875, 6873, 6879, 6877, 1112, 3289, 3288, 3291, 3214, 3500, 3156,
      3157, 4614, 4608, 4612, 3159, 4610, 4732, 4734, 4728, 4730, 3214, 1595, 1588, 1589, 1640, 1713, 1712, 6293,
      1909, 6295, 1640, 2653, 2652, 2651, 2562, 984, 987, 986, 899, 838, 839, 7546, 832, 7544, 833, 7524, 7526,
      7520, 7522, 7532, 532, 7534, 7528, 7530, 7508, 7510, 899, 1685, 1684, 1687, 1686, 1746, 1073, 1072, 1075,
      1149, 1215, 1212, 6818, 1324, 6816, 1525, 6828, 6830, 6824, 6826, 6836, 1149, 569, 566, 567, 564, 631, 691,
      7357, 7353, 7351, 7355, 631, 3118, 833, 1279, 1188, 821, 822, 823, 870, 2336, 2337, 2338, 2423, 931, 940,
      941, 1008, 1053, 1052, 1051, 1090, 3320, 3323, 3322, 3235, 1784, 1785, 1786, 1787, 1727, 2490, 2491, 2488,
      2550, 2429, 2418, 2419, 2416, 2355, 3209, 3218, 2855, 2852, 2853, 3190, 3157, 3156, 3057, 3058, 3059, 1369,
      1370, 1371, 1122, 1056, 1068, 1060, 1059, 1028, 1056, 1068, 1066, 1064, 1122, 1056, 1076, 1049, 1064, 1077,
      1081, 1080, 1087, 1064, 1151, 1065, 1064, 1087, 1123, 1085, 1059, 1066, 2892, 2830, 2818, 2826, 2829, 2858,
      2830, 2818, 2820, 2822, 2892, 2830, 2842, 2871, 2822, 2843, 2839, 2838, 2833, 2822, 2897, 2823, 2839, 2821,
      2893, 2835, 2829, 2820, 1485, 2733, 2731, 2745, 2734, 2728, 2725 };
  public int x;
  public MenuItem editButton;
  public String name = Assets2.empty();
  public boolean cleared;
  public int y;
  public String hint;
  public int width;
  /**
   * The real text, including any multi-tap character that is still pending at caret - 1.
   */
  private String value = Assets2.empty();
  public boolean changed;
  public int height;
  /**
   * Copy of value with every character masked, kept only in input mode 2; other modes leave it
   * unchanged.
   */
  private String displayText = Assets2.empty();
  public boolean needsRepaint;
  /**
   * The string that paint draws and updateScroll measures: displayText in mode 2, value otherwise.
   */
  private String measuredText = Assets2.empty();
  private boolean clipToScreen;
  /**
   * Insertion point in the range 0 to value length; new characters go in before it.
   */
  private int caret = 0;
  private int ticks = 0;
  private int maxLength = 500;
  /**
   * Horizontal pixel offset of the text; updateScroll keeps it at or below 0.
   */
  private int scrollX = 0;
  /**
   * -1984 means no key is pending; otherwise it holds the key whose multi-tap character is still
   * open, or the last non-editing key seen.
   */
  private int lastKey = -1984;
  /**
   * Frames left before the pending character is fixed. tick counts it down and resets lastKey to
   * -1984 at zero, which is what stops a repeated key from cycling.
   */
  private int commitTimer = 0;
  /**
   * Position within the current key's table of the pending character.
   */
  private int charIndex = 0;
  /**
   * Frames for which the caret is drawn solid after it moves, instead of blinking.
   */
  private int caretHold = 10;
  /**
   * 0 is multi-tap from keyChars, 1 is digits only, 2 is password (masked through displayText,
   * PASSWORD in the dialog), 3 is letters and digits from alnumKeyChars.
   */
  private int inputMode = 0;
  /**
   * Cycles 0 to 3 on caseSwitchKey: 0 lower case, 1 upper case for the next letter only, 2 upper
   * case, 3 the last character of the key's table.
   */
  private int caseMode = 0;
  
  /**
   * Creates an empty field whose editButton carries event id 1000, which onEvent routes to
   * showDialog. If the stored setting read here equals 1, keyboard input is switched on for every
   * editor.
   */
  public EditorScreen()
  {
    this.hint = Assets2.empty();
    this.clipToScreen = true;
    this.needsRepaint = true;
    this.value = Assets2.empty();
    // Overwrites the shared caretHeight, so the most recent instance's font sets the caret height
    // for all instances.
    caretHeight = Lighting.fontHeight(ByteReader.getFont()) + 1;
    this.editButton = new MenuItem(Lighting.editLabel(), this, 1000, null);
    if (StoreMath.getSetting(DataDecoder.decode(getEncodedData(), 0, 6, 2376)) == 1) {
      qwerty = true;
    }
  }
  
  /**
   * Inserts one character at the caret and advances the caret, then refreshes displayText and
   * scrollX. Full-keyboard paths call it through appendCharTo, and numeric mode calls it for
   * digits.
   */
  private void appendChar(int keyCode)
  {
    int c = keyCode;
    // Key code 432 is entered as 'w' (119).
    if (keyCode == 432) {
      c = 119;
    }
    // Modes 2 and 3 accept only ASCII digits and letters; every other mode accepts any code.
    if (((inputModeOf(this) != 2) && (inputModeOf(this) != 3)) || (c >= 48 && c <= 57) || (c >= 65 && c <= 90) || (c >= 97 && c <= 122)) {
      // At maxLength the character is dropped silently.
      if (ByteArrayUtil.length(textOf(this)) < maxLengthOf(this))
      {
        // Text before the caret plus the new character, then the rest. For value "abd", caret 2
        // and 'c': head is "abc", the rest is "d", value becomes "abcd" and caret becomes 3.
        String head = StoreMath.asString(TextUtil.append(new StringBuffer(Lighting.valueOf(TextUtil.substring(textOf(this), 0, caretOf(this)))), (char)c));
        String newText = head;
        if (caretOf(this) < ByteArrayUtil.length(textOf(this))) {
          newText = StoreMath.asString(CharUtil.append(new StringBuffer(Lighting.valueOf(head)), TextUtil.substring(textOf(this), caretOf(this), ByteArrayUtil.length(textOf(this)))));
        }
        this.value = newText;
        this.caret = (caretOf(this) + 1);
        updateDisplayTextOf(this);
        updateScrollOf(this);
      }
    }
  }
  
  /**
   * Fills the shared key tables, the delay table, caseSwitchKey and the two images. It runs once,
   * from the static initializer through staticInit.
   */
  private static void initTables()
  {
    delayIndex = 2;
    // With delayIndex 2 the pending window is commitDelays[2] = 11 frames.
    commitDelays = new int[] { 18, 14, 11, 9, 6, 4, 2 };
    caretHeight = 0;
    keyChars = new String[] { Lighting.decode(getEncodedData(), 6, 2, 384), Lighting.decode(getEncodedData(), 8, 36, 856), StoreMath.decode(getEncodedData(), 44, 22, 1130), DataDecoder.decode(getEncodedData(), 66, 17, 3261), Lighting.decode(getEncodedData(), 83, 10, 1628), DataDecoder.decode(getEncodedData(), 93, 4, 2615), CharUtil.decode(getEncodedData(), 97, 22, 949), TextUtil.decode(getEncodedData(), 119, 5, 1765), Lighting.decode(getEncodedData(), 124, 16, 1093), ByteReader.decode(getEncodedData(), 140, 11, 590), TextUtil.decode(getEncodedData(), 151, 1, 3076), TextUtil.decode(getEncodedData(), 152, 1, 866) };
    alnumKeyChars = new String[] { DataDecoder.decode(getEncodedData(), 153, 1, 1231), Lighting.decode(getEncodedData(), 154, 1, 1173), TextUtil.decode(getEncodedData(), 155, 4, 852), TextUtil.decode(getEncodedData(), 159, 4, 2372), StoreMath.decode(getEncodedData(), 163, 4, 964), TextUtil.decode(getEncodedData(), 167, 4, 1143), StoreMath.decode(getEncodedData(), 171, 4, 3221), Lighting.decode(getEncodedData(), 175, 5, 1672), ByteReader.decode(getEncodedData(), 180, 4, 2510), CharUtil.decode(getEncodedData(), 184, 5, 2314), Lighting.decode(getEncodedData(), 189, 1, 3257), Lighting.decode(getEncodedData(), 190, 1, 3234) };
    CharUtil.decode(getEncodedData(), 191, 3, 2886);
    ByteReader.decode(getEncodedData(), 194, 3, 3127);
    StoreMath.decode(getEncodedData(), 197, 3, 2992);
    Lighting.decode(getEncodedData(), 200, 3, 1384);
    caseSwitchKey = 11;
    // Both images come through loadImage, so they are null when ByteReader.guard() is not
    // positive; paint draws them with no null check.
    clearIcon = loadImage(TextUtil.decode(getEncodedData(), 203, 28, 1101));
    frameImage = loadImage(StoreMath.decode(getEncodedData(), 231, 28, 2915));
    int[] firstPair = { 32, 48 };
    int[] secondPair = { 50, 84 };
  }
  
  /**
   * Recomputes scrollX so the caret stays inside the field. First it pulls the text right when its
   * tail leaves a gap, then it shifts for a caret off either edge, then it clamps the offset to 0.
   */
  private void updateScroll()
  {
    if (inputModeOf(this) == 2) {
      this.measuredText = displayTextOf(this);
    } else {
      this.measuredText = textOf(this);
    }
    // Example with width 200: if scrollX is negative and text width plus scrollX is under 181,
    // scrollX becomes 190 minus the text width, closing the gap at the right.
    if ((scrollXOf(this) < 0) && (ByteArrayUtil.stringWidth(ByteReader.getFont(), measuredTextOf(this)) + scrollXOf(this) < ByteArrayUtil.getWidth(this) - 6 - 13)) {
      this.scrollX = (ByteArrayUtil.getWidth(this) - 10 - ByteArrayUtil.stringWidth(ByteReader.getFont(), measuredTextOf(this)));
    }
    if (scrollXOf(this) + ByteArrayUtil.stringWidth(ByteReader.getFont(), TextUtil.substring(measuredTextOf(this), 0, caretOf(this))) <= 0)
    {
      // Caret at or left of the left edge: e.g. prefix width 50 and scrollX -60 gives -10 <= 0, so
      // scrollX becomes -50 + 40 = -10, leaving 40 pixels of text visible before the caret.
      this.scrollX = (-ByteArrayUtil.stringWidth(ByteReader.getFont(), TextUtil.substring(measuredTextOf(this), 0, caretOf(this))));
      this.scrollX = (scrollXOf(this) + 40);
    }
    else if (scrollXOf(this) + ByteArrayUtil.stringWidth(ByteReader.getFont(), TextUtil.substring(measuredTextOf(this), 0, caretOf(this))) >= ByteArrayUtil.getWidth(this) - 22)
    {
      // Caret near the right edge: with width 200, scrollX 0 and prefix width 180, 180 >= 178, so
      // scrollX becomes 200 - 10 - 180 - 12 = -2.
      this.scrollX = (ByteArrayUtil.getWidth(this) - 10 - ByteArrayUtil.stringWidth(ByteReader.getFont(), TextUtil.substring(measuredTextOf(this), 0, caretOf(this))) - 12);
    }
    // Short text never scrolls right of its start.
    if (scrollXOf(this) > 0) {
      this.scrollX = 0;
    }
  }
  
  /**
   * In mode 2, rebuilds displayText with one mask character per character of value; other modes do
   * nothing here.
   */
  private void updateDisplayText()
  {
    if (inputModeOf(this) == 2)
    {
      this.displayText = Assets2.empty();
      int i = 0;
      for (;;)
      {
        if (i >= ByteArrayUtil.length(textOf(this)))
        {
          // While a multi-tap character is pending, its real character replaces the mask at caret
          // - 1. For value "ab", caret 2 and a running timer, the display shows a mask then "b"
          // until tick commits it.
          if ((commitTimerOf(this) > 0) && (caretOf(this) > 0)) {
            this.displayText = StoreMath.asString(CharUtil.append(TextUtil.append(new StringBuffer(Lighting.valueOf(TextUtil.substring(displayTextOf(this), 0, caretOf(this) - 1))), StoreMath.charAt(textOf(this), caretOf(this) - 1)), TextUtil.substring(displayTextOf(this), caretOf(this), ByteArrayUtil.length(displayTextOf(this)))));
          }
          break;
        }
        // Appends one mask character for each character of value.
        this.displayText = StoreMath.asString(CharUtil.append(new StringBuffer(Lighting.valueOf(displayTextOf(this))), ByteReader.decode(getEncodedData(), 259, 1, 1511)));
        i++;
      }
    }
  }
  
  /**
   * Static accessors like this one cast o to EditorScreen and return one of its fields when their
   * guard test passes, or 0, false or null otherwise. The class reads its own state through them,
   * so every read depends on that guard.
   */
  public static int lastKeyOf(Object o)
  {
    int i;
    if (ByteArrayUtil.guard() <= 0) {
      i = ((EditorScreen)o).lastKey;
    } else {
      i = 0;
    }
    return i;
  }
  
  public static String displayTextOf(Object o)
  {
    String s;
    if (TextUtil.guard() > 0) {
      s = ((EditorScreen)o).displayText;
    } else {
      s = null;
    }
    return s;
  }
  
  public static Image loadImage(Object o)
  {
    Image image;
    if (ByteReader.guard() > 0) {
      image = ImageLoader.load((String)o);
    } else {
      image = null;
    }
    return image;
  }
  
  public static int scrollXOf(Object o)
  {
    int i;
    if (CharUtil.guard() >= 0) {
      i = ((EditorScreen)o).scrollX;
    } else {
      i = 0;
    }
    return i;
  }
  
  /**
   * Forwards to TextBox.setMaxSize only when ByteArrayUtil.guard() is negative; otherwise it
   * returns 0 and the box keeps the size it was built with.
   */
  public static int setMaxSize(Object o, int size)
  {
    int result;
    if (ByteArrayUtil.guard() < 0) {
      result = ((TextBox)o).setMaxSize(size);
    } else {
      result = 0;
    }
    return result;
  }
  
  public static int commitTimerOf(Object o)
  {
    int i;
    if (StoreMath.guard() <= 0) {
      i = ((EditorScreen)o).commitTimer;
    } else {
      i = 0;
    }
    return i;
  }
  
  /**
   * Called from the static initializer; fills the tables only when StoreMath.guard() is not
   * positive.
   */
  public static void staticInit()
  {
    if (StoreMath.guard() <= 0) {
      initTables();
    }
  }
  
  public static int charIndexOf(Object o)
  {
    int i;
    if (TextUtil.guard() > 0) {
      i = ((EditorScreen)o).charIndex;
    } else {
      i = 0;
    }
    return i;
  }
  
  public static void addCommand(Object o, Object command)
  {
    if (TextUtil.guard() >= 0) {
      ((Displayable)o).addCommand((Command)command);
    }
  }
  
  public static int getDelayIndex()
  {
    int i;
    if (ByteArrayUtil.guard() <= 0) {
      i = delayIndex;
    } else {
      i = 0;
    }
    return i;
  }
  
  public static String textOf(Object o)
  {
    String s;
    if (DataDecoder.guard() > 0) {
      s = ((EditorScreen)o).value;
    } else {
      s = null;
    }
    return s;
  }
  
  public static int getCaretHeight()
  {
    int i;
    if (TextUtil.guard() > 0) {
      i = caretHeight;
    } else {
      i = 0;
    }
    return i;
  }
  
  public static Display getDisplay(Object o)
  {
    Display display;
    if (TextUtil.guard() >= 0) {
      display = Display.getDisplay((MIDlet)o);
    } else {
      display = null;
    }
    return display;
  }
  
  public static String[] getKeyChars()
  {
    String[] chars;
    if (Lighting.guard() >= 0) {
      chars = keyChars;
    } else {
      chars = null;
    }
    return chars;
  }
  
  public static int caseModeOf(Object o)
  {
    int i;
    if (CharUtil.guard() >= 0) {
      i = ((EditorScreen)o).caseMode;
    } else {
      i = 0;
    }
    return i;
  }
  
  /**
   * Calls TextBox.setString only when StoreMath.guard() is negative; otherwise the dialog keeps
   * the text it was constructed with.
   */
  public static void setString(Object o, Object text)
  {
    if (StoreMath.guard() < 0) {
      ((TextBox)o).setString((String)text);
    }
  }
  
  public static void appendCharTo(Object o, int keyCode)
  {
    if (Lighting.guard() >= 0) {
      ((EditorScreen)o).appendChar(keyCode);
    }
  }
  
  public static String[] getAlnumKeyChars()
  {
    String[] chars;
    if (ByteReader.guard() > 0) {
      chars = alnumKeyChars;
    } else {
      chars = null;
    }
    return chars;
  }
  
  public static String measuredTextOf(Object o)
  {
    String s;
    if (ByteArrayUtil.guard() <= 0) {
      s = ((EditorScreen)o).measuredText;
    } else {
      s = null;
    }
    return s;
  }
  
  public static int ticksOf(Object o)
  {
    int i;
    if (ByteArrayUtil.guard() <= 0) {
      i = ((EditorScreen)o).ticks;
    } else {
      i = 0;
    }
    return i;
  }
  
  public static void setConstraints(Object o, int constraints)
  {
    if (ByteArrayUtil.guard() <= 0) {
      ((TextBox)o).setConstraints(constraints);
    }
  }
  
  public static int inputModeOf(Object o)
  {
    int i;
    if (DataDecoder.guard() >= 0) {
      i = ((EditorScreen)o).inputMode;
    } else {
      i = 0;
    }
    return i;
  }
  
  /**
   * Draws an image region only when ByteArrayUtil.guard() is negative; paint draws the field frame
   * through this.
   */
  public static void drawRegion(Object o, Object image, int srcX, int srcY, int srcWidth, int srcHeight, int transform, int destX, int destY, int anchor)
  {
    if (ByteArrayUtil.guard() < 0) {
      ((ScaledGraphics)o).drawRegionWithSource((Image)image, srcX, srcY, srcWidth, srcHeight, transform, destX, destY, anchor);
    }
  }
  
  public static void drawImage(Object o, Object image, int destX, int destY, int anchor)
  {
    if (StoreMath.guard() < 0) {
      ((ScaledGraphics)o).drawImageScaled((Image)image, destX, destY, anchor);
    }
  }
  
  public static int[] getCommitDelays()
  {
    int[] delays;
    if (ByteReader.guard() >= 0) {
      delays = commitDelays;
    } else {
      delays = null;
    }
    return delays;
  }
  
  public static int getCaseSwitchKey()
  {
    int i;
    if (Lighting.guard() > 0) {
      i = caseSwitchKey;
    } else {
      i = 0;
    }
    return i;
  }
  
  public static short[] getEncodedData()
  {
    short[] data;
    if (TextUtil.guard() > 0) {
      data = EditorScreen.encodedData;
    } else {
      data = null;
    }
    return data;
  }
  
  public static int maxLengthOf(Object o)
  {
    int i;
    if (TextUtil.guard() >= 0) {
      i = ((EditorScreen)o).maxLength;
    } else {
      i = 0;
    }
    return i;
  }
  
  public static Image getClearIcon()
  {
    Image image;
    if (StoreMath.guard() <= 0) {
      image = clearIcon;
    } else {
      image = null;
    }
    return image;
  }
  
  public static void updateScrollOf(Object o)
  {
    if (TextUtil.guard() > 0) {
      ((EditorScreen)o).updateScroll();
    }
  }
  
  public static void setCurrent(Object display, Object screen)
  {
    if (ByteReader.guard() >= 0) {
      ((Display)display).setCurrent((Displayable)screen);
    }
  }
  
  public static Image getFrameImage()
  {
    Image image;
    if (StoreMath.guard() < 0) {
      image = frameImage;
    } else {
      image = null;
    }
    return image;
  }
  
  public static int caretOf(Object o)
  {
    int i;
    if (ByteArrayUtil.guard() <= 0) {
      i = ((EditorScreen)o).caret;
    } else {
      i = 0;
    }
    return i;
  }
  
  public static boolean clipToScreenOf(Object o)
  {
    boolean z;
    if (DataDecoder.guard() >= 0) {
      z = ((EditorScreen)o).clipToScreen;
    } else {
      z = false;
    }
    return z;
  }
  
  public static void setCommandListener(Object o, Object listener)
  {
    if (ByteReader.guard() > 0) {
      ((Displayable)o).setCommandListener((CommandListener)listener);
    }
  }
  
  public static int caretHoldOf(Object o)
  {
    int i;
    if (ByteArrayUtil.guard() <= 0) {
      i = ((EditorScreen)o).caretHold;
    } else {
      i = 0;
    }
    return i;
  }
  
  public static void updateDisplayTextOf(Object o)
  {
    if (CharUtil.guard() >= 0) {
      ((EditorScreen)o).updateDisplayText();
    }
  }
  
  public final String getText()
  {
    return textOf(this);
  }
  
  /**
   * Opens a TextBox titled with the field's name, with OK and Cancel commands handled by an
   * EditorCommandListener bound to this editor and the box, and makes it the current screen of the
   * MIDlet's display.
   */
  public final void showDialog()
  {
    TextBox box = new TextBox(StoreMath.nameOf(this), Assets2.empty(), maxLengthOf(this), TextField.ANY);
    addCommand(box, new Command(ByteArrayUtil.okText(), Command.OK, 0));
    addCommand(box, new Command(Assets2.cancelText(), Command.CANCEL, 0));
    setCommandListener(box, new EditorCommandListener(this, box));
    // Constraints are set before the text so setString is checked against them. If a call fails,
    // the error is reported and the dialog still opens.
    try
    {
      // Password mode maps to PASSWORD and numeric mode to NUMERIC; modes 0 and 3 both map to ANY.
      if (inputModeOf(this) == 2) {
        setConstraints(box, TextField.PASSWORD);
      } else if (inputModeOf(this) == 1) {
        setConstraints(box, TextField.NUMERIC);
      } else {
        setConstraints(box, TextField.ANY);
      }
    }
    catch (Exception e)
    {
      ByteArrayUtil.report(e);
    }
    // The box is created empty, and the current text is then copied in with the limit reapplied.
    setString(box, textOf(this));
    setMaxSize(box, maxLengthOf(this));
    setCurrent(getDisplay(Assets2.getMidlet()), box);
  }
  
  /**
   * setInputMode resets the limit to 500, so this must be called after it for the limit to
   * survive.
   */
  public final void setMaxLength(int length)
  {
    this.maxLength = length;
  }
  
  @Override
  public final void onEvent(int id, Object data)
  {
    // Only event 1000 does anything here.
    switch (id)
    {
    // 1000 is the same value passed to the edit button built in the constructor.
    case 1000: 
      showDialog();
      break;
    default:
      break;
    }
  }
  
  /**
   * Draws the frame, then the text or the name as a hint, then the caret and clear icon while
   * focused. It recomputes measuredText the same way updateScroll does, so it stays current even
   * if no edit has run since the mode changed.
   */
  public final void paint(ScaledGraphics g)
  {
    if (clipToScreenOf(this)) {
      Lighting.setClip(g, 0, 0, CharUtil.screenWidth(), Lighting.screenHeight());
    }
    boolean focused = Lighting.isFocused(this);
    if (inputModeOf(this) == 2) {
      this.measuredText = displayTextOf(this);
    } else {
      this.measuredText = textOf(this);
    }
    int left = TextUtil.getX(this);
    int top = Assets2.getY(this) - 1;
    int fieldWidth = ByteArrayUtil.getWidth(this);
    int fieldHeight = CharUtil.getHeight(this);
    // Text starts 6 pixels into the field, shifted by scrollX, and is centered vertically on the
    // font height.
    int textX = scrollXOf(this) + 6 + TextUtil.getX(this);
    int textY = Assets2.getY(this) + (CharUtil.getHeight(this) - Lighting.fontHeight(ByteReader.getFont())) / 2;
    String shown = measuredTextOf(this);
    String title = StoreMath.nameOf(this);
    ByteReader.setColor(g, 0);
    // Frame: left cap, right cap and middle tiles, taken from the focused or normal row
    if (focused)
    {
      // The frame uses 29x27 tiles from one image: rows at 81, 108 and 135 when focused, and at 0,
      // 27 and 54 otherwise, for the left cap, middle and right cap.
      drawRegion(g, getFrameImage(), 0, 81, 29, 27, 0, left, top, 0);
      drawRegion(g, getFrameImage(), 0, 135, 29, 27, 0, left + fieldWidth - 29, top, 0);
      drawRegion(g, getFrameImage(), 0, 108, 29, 27, 0, left + fieldWidth - 58, top, 0);
      // Middle tiles fill from x + 29 onward. For width 150 the loop draws (150 - 58) / 29 = 3
      // tiles at offsets 29, 58 and 87, and the extra middle tile at offset 92 covers the
      // remainder before the right cap at 121.
      for (int i = 0; i < (fieldWidth - 58) / 29; i++) {
        drawRegion(g, getFrameImage(), 0, 108, 29, 27, 0, left + 29 + i * 29, top, 0);
      }
    }
    else
    {
      drawRegion(g, getFrameImage(), 0, 0, 29, 27, 0, left, top, 0);
      drawRegion(g, getFrameImage(), 0, 54, 29, 27, 0, left + fieldWidth - 29, top, 0);
      drawRegion(g, getFrameImage(), 0, 27, 29, 27, 0, left + fieldWidth - 58, top, 0);
      for (int i = 0; i < (fieldWidth - 58) / 29; i++) {
        drawRegion(g, getFrameImage(), 0, 27, 29, 27, 0, left + 29 + i * 29, top, 0);
      }
    }
    // Clips the text to the inside of the frame so scrolled text doesn't spill over the caps.
    Lighting.setClip(g, left + 3, top + 1, fieldWidth - 4, fieldHeight);
    // Empty text shows the field's name as a hint, 2 pixels lower, in a font that depends on
    // focus.
    if ((shown != null) && (!Assets2.isEqual(shown, Assets2.empty()))) {
      ByteArrayUtil.drawText(ByteReader.getFont(), g, shown, textX, textY, 0);
    } else if (title != null)
    {
      if (focused) {
        ByteArrayUtil.drawText(Assets2.getActiveHintFont(), g, title, textX, textY + 2, 0);
      } else {
        ByteArrayUtil.drawText(StoreMath.getHintFont(), g, title, textX, textY + 2, 0);
      }
    }
    ByteReader.setColor(g, 0);
    if ((Lighting.isFocused(this)) && (Lighting.needsRepaint(this)))
    {
      // Caret blinks unless it was just moved or a character is still pending
      if ((commitTimerOf(this) == 0) && ((caretHoldOf(this) > 0) || (ticksOf(this) / 5 % 2 == 0)))
      {
        ByteReader.setColor(g, 7999781);
        // The x position works out to textX plus the width of the text before the caret, so the
        // caret sits at the right edge of that prefix.
        ByteReader.fillRect(g, scrollXOf(this) + 7 + TextUtil.getX(this) + ByteArrayUtil.stringWidth(ByteReader.getFont(), TextUtil.substring(measuredTextOf(this), 0, caretOf(this))) - 1, Assets2.getY(this) + (CharUtil.getHeight(this) - getCaretHeight()) / 2 + 1, 1, getCaretHeight());
      }
      Assets2.resetClip(g);
      // The clear icon is drawn only on pointer devices with focus and non-empty text, 13 pixels
      // left of the right edge, matching the tap area tick checks.
      if ((textOf(this) != null) && (ByteArrayUtil.length(textOf(this)) > 0) && (StoreMath.hasPointer()) && (focused)) {
        drawImage(g, getClearIcon(), TextUtil.getX(this) + ByteArrayUtil.getWidth(this) - 13, Assets2.getY(this) + CharUtil.getHeight(this) / 2 + 1, 3);
      }
    }
  }
  
  /**
   * Replaces the text, drops any pending multi-tap state and puts the caret at the end; null is
   * ignored.
   */
  public final void setText(String text)
  {
    if (text != null)
    {
      this.lastKey = -1984;
      this.commitTimer = 0;
      this.charIndex = 0;
      this.value = text;
      this.measuredText = text;
      updateDisplayTextOf(this);
      this.caret = ByteArrayUtil.length(text);
      updateScrollOf(this);
    }
  }
  
  /**
   * Handles one key. It returns false when a keyboard character was added or replaced, the case
   * switched, the caret moved, or key 19 deleted a character. It returns true for multi-tap and
   * numeric keys, other unhandled keys, caret moves blocked at either end, and deletes through 8,
   * -8 or 204.
   */
  public final boolean handleKey(int keyCode)
  {
    boolean handled;
    // Codes 8, -8 and 204 delete before the caret and return true.
    if ((keyCode != 8) && (keyCode != -8) && (keyCode != 204))
    {
      // Any code from 65 to 122 switches to keyboard input for all editors and stores the setting
      // as 1, so the constructor restores it next time.
      if ((keyCode >= 65) && (keyCode <= 122) && (!StoreMath.isQwerty()))
      {
        qwerty = true;
        StoreMath.putSetting(StoreMath.decode(getEncodedData(), 260, 6, 2780), 1);
      }
      if (StoreMath.isQwerty())
      {
        if (keyCode == 45)
        {
          // A repeated '-' key replaces the previous character with '_'
          if ((keyCode == lastKeyOf(this)) && (commitTimerOf(this) < getCommitDelays()[getDelayIndex()]))
          {
            // Replaces the character before the caret: "a-" with caret 2 becomes "a_".
            this.value = StoreMath.asString(CharUtil.append(TextUtil.append(new StringBuffer(Lighting.valueOf(TextUtil.substring(textOf(this), 0, caretOf(this) - 1))), '_'), TextUtil.substring(textOf(this), caretOf(this), ByteArrayUtil.length(textOf(this)))));
            this.measuredText = textOf(this);
            updateDisplayTextOf(this);
            updateScrollOf(this);
            this.lastKey = -1984;
            return false;
          }
          this.lastKey = 45;
        }
        // In keyboard mode every code of 32 or more is entered directly and skips the keypad
        // tables.
        if (keyCode >= 32)
        {
          this.lastKey = keyCode;
          appendCharTo(this, keyCode);
          return false;
        }
      }
      if (keyCode == getCaseSwitchKey())
      {
        // Cycles 0, 1, 2, 3, then back to 0.
        this.caseMode = (caseModeOf(this) + 1);
        if (caseModeOf(this) > 3) {
          this.caseMode = 0;
        }
        // A one-frame timer makes the next tick reset lastKey and, since lastKey is the case key,
        // keep mode 1 for the next letter.
        this.commitTimer = 1;
        this.lastKey = keyCode;
        handled = false;
      }
      else
      {
        // '*' and '#' use the last two key tables
        if (keyCode == 42) {
          keyCode = 58;
        }
        if (keyCode == 35) {
          keyCode = 59;
        }
        // Codes 48 to 59 cover digits and the remapped '*' and '#'.
        if ((keyCode >= 48) && (keyCode <= 59))
        {
          // Mode 1 and any mode outside 0, 2 and 3 take this branch, where only mode 1 enters
          // digits 0 to 9; '*' and '#' do nothing there.
          if ((inputModeOf(this) != 0) && (inputModeOf(this) != 2) && (inputModeOf(this) != 3))
          {
            if ((inputModeOf(this) == 1) && (keyCode <= 57))
            {
              appendCharTo(this, keyCode);
              this.commitTimer = 1;
            }
          }
          else
          {
            String[] chars;
            if ((inputModeOf(this) != 2) && (inputModeOf(this) != 3)) {
              chars = getKeyChars();
            } else {
              chars = getAlnumKeyChars();
            }
            if (keyCode == lastKeyOf(this))
            {
              // Same key again: cycle the pending character in place
              this.charIndex = ((charIndexOf(this) + 1) % ByteArrayUtil.length(chars[(keyCode - 48)]));
              char base = StoreMath.charAt(chars[(keyCode - 48)], charIndexOf(this));
              char typed;
              if (caseModeOf(this) == 0) {
                typed = CharUtil.toLowerCase(base);
              } else if (caseModeOf(this) == 1) {
                typed = ByteReader.toUpperCase(base);
              } else if (caseModeOf(this) == 2) {
                typed = ByteReader.toUpperCase(base);
              } else {
                // Case mode 3 always takes the table's last character, whatever charIndex is.
                typed = StoreMath.charAt(chars[(keyCode - 48)], ByteArrayUtil.length(chars[(keyCode - 48)]) - 1);
              }
              // Replaces the character before the caret, so the length doesn't grow and no
              // maxLength check is needed; caret stays put.
              String head = StoreMath.asString(TextUtil.append(new StringBuffer(Lighting.valueOf(TextUtil.substring(textOf(this), 0, caretOf(this) - 1))), typed));
              String newText = head;
              if (caretOf(this) < ByteArrayUtil.length(textOf(this))) {
                newText = StoreMath.asString(CharUtil.append(new StringBuffer(Lighting.valueOf(head)), TextUtil.substring(textOf(this), caretOf(this), ByteArrayUtil.length(textOf(this)))));
              }
              this.value = newText;
              // Each repeat restarts the pending window.
              this.commitTimer = getCommitDelays()[getDelayIndex()];
              updateDisplayTextOf(this);
            }
            else if (ByteArrayUtil.length(textOf(this)) < maxLengthOf(this))
            {
              // Mode 1 ends once a letter has been entered: after a case switch tick leaves
              // lastKey at -1984, so the first letter is upper case; the next different key sees a
              // set lastKey and falls back to lower case.
              if ((caseModeOf(this) == 1) && (lastKeyOf(this) != -1984)) {
                this.caseMode = 0;
              }
              // A new key starts at the first character of its table and inserts at the caret.
              this.charIndex = 0;
              char base = StoreMath.charAt(chars[(keyCode - 48)], charIndexOf(this));
              char typed;
              if (caseModeOf(this) == 0) {
                typed = CharUtil.toLowerCase(base);
              } else if (caseModeOf(this) == 1) {
                typed = ByteReader.toUpperCase(base);
              } else if (caseModeOf(this) == 2) {
                typed = ByteReader.toUpperCase(base);
              } else {
                typed = StoreMath.charAt(chars[(keyCode - 48)], ByteArrayUtil.length(chars[(keyCode - 48)]) - 1);
              }
              String head = StoreMath.asString(TextUtil.append(new StringBuffer(Lighting.valueOf(TextUtil.substring(textOf(this), 0, caretOf(this)))), typed));
              String newText = head;
              if (caretOf(this) < ByteArrayUtil.length(textOf(this))) {
                newText = StoreMath.asString(CharUtil.append(new StringBuffer(Lighting.valueOf(head)), TextUtil.substring(textOf(this), caretOf(this), ByteArrayUtil.length(textOf(this)))));
              }
              this.value = newText;
              this.commitTimer = getCommitDelays()[getDelayIndex()];
              this.caret = (caretOf(this) + 1);
              updateDisplayTextOf(this);
              updateScrollOf(this);
            }
            this.lastKey = keyCode;
          }
        }
        else
        {
          // Any other key ends multi-tap, so the next digit starts a new character.
          this.charIndex = 0;
          this.lastKey = -1984;
          // Key 14 moves the caret left and key 15 moves it right; at either end the move is
          // skipped and true is returned.
          if (keyCode == 14)
          {
            if (caretOf(this) > 0)
            {
              this.caret = (caretOf(this) - 1);
              updateScrollOf(this);
              this.caretHold = 10;
              return false;
            }
          }
          else if (keyCode == 15)
          {
            if (caretOf(this) < ByteArrayUtil.length(textOf(this)))
            {
              this.caret = (caretOf(this) + 1);
              updateScrollOf(this);
              this.caretHold = 10;
              return false;
            }
          }
          else
          {
            // Key 19 deletes like codes 8, -8 and 204 but returns false.
            if (keyCode == 19)
            {
              Assets2.deleteChar(this);
              return false;
            }
            // Unknown keys are remembered in lastKey but change no text.
            this.lastKey = keyCode;
          }
        }
        handled = true;
      }
    }
    else
    {
      Assets2.deleteChar(this);
      handled = true;
    }
    return handled;
  }
  
  /**
   * Removes the character before the caret: "abc" with caret 2 becomes "ac" with caret 1. Nothing
   * happens at caret 0 or on empty text.
   */
  public final void deleteChar()
  {
    if ((caretOf(this) > 0) && (ByteArrayUtil.length(textOf(this)) > 0))
    {
      this.value = StoreMath.asString(CharUtil.append(new StringBuffer(Lighting.valueOf(TextUtil.substring(textOf(this), 0, caretOf(this) - 1))), TextUtil.substring(textOf(this), caretOf(this), ByteArrayUtil.length(textOf(this)))));
      this.caret = (caretOf(this) - 1);
      // The pending multi-tap character is gone: the same key next starts a new one.
      this.lastKey = -1984;
      this.commitTimer = 0;
      updateScrollOf(this);
      updateDisplayTextOf(this);
    }
  }
  
  /**
   * Changing mode also resets maxLength to 500.
   */
  public final void setInputMode(int mode)
  {
    this.inputMode = mode;
    this.maxLength = 500;
  }
  
  /**
   * Advances one frame: marks the field for repaint, counts the blink clock, expires a pending
   * character, shortens caretHold and handles a pointer press.
   */
  public final void tick()
  {
    this.needsRepaint = true;
    this.ticks = (ticksOf(this) + 1);
    if (commitTimerOf(this) > 0)
    {
      this.commitTimer = (commitTimerOf(this) - 1);
      if (commitTimerOf(this) == 0)
      {
        this.charIndex = 0;
        // When a pending letter expires, mode 1 reverts to lower case; the one-frame timer set by
        // the case key expires with lastKey equal to that key, so mode 1 is kept.
        if ((caseModeOf(this) == 1) && (lastKeyOf(this) != getCaseSwitchKey())) {
          this.caseMode = 0;
        }
        this.lastKey = -1984;
        updateDisplayTextOf(this);
      }
    }
    if (caretHoldOf(this) > 0) {
      this.caretHold = (caretHoldOf(this) - 1);
    }
    if (TextUtil.isPointerPressed()) {
      // A tap on the right end clears the text, a tap elsewhere in the field focuses it
      if (StoreMath.isPointerIn(TextUtil.getX(this) + ByteArrayUtil.getWidth(this) - 20, Assets2.getY(this), 40, CharUtil.getHeight(this)))
      {
        this.value = Assets2.empty();
        this.caret = 0;
        this.lastKey = -1984;
        this.commitTimer = 0;
        updateScrollOf(this);
        updateDisplayTextOf(this);
        // cleared stays true until a tap outside the field; a tap inside the field but off the
        // clear area leaves it unchanged.
        this.cleared = true;
      }
      else if (StoreMath.isPointerIn(TextUtil.getX(this), Assets2.getY(this), ByteArrayUtil.getWidth(this), CharUtil.getHeight(this)))
      {
        CharUtil.requestFocus(this);
      }
      else
      {
        this.cleared = false;
      }
    }
  }
  
  static
  {
    // Runs when the class loads, so the tables and images exist before any instance is built.
    staticInit();
  }
}
