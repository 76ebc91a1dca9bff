package unnamed;

import main.DataDecoder;
import main.Level;
import main.Platform;
import main.Scheduler;

public final class GameState {
   public CacheRecord[] cells;
   public BoundedVector flags;
   public Limit limit;
   public int timer;
   public boolean paused;
   public int level;
   public int score;
   public int lives;
   public long timestamp;
   public boolean barrier;
   public int frameCount;
   public int offsetX;
   public int offsetY;
   public int mode;
   public short priority = -1;
   public byte area = -1;
   public boolean active;
   public boolean locked = false;
   public String label = GameStateAccessor.defaultLabel();
   public int statusCode;
   public byte fillLevel;
   public boolean selected;
   public int boundsX = -1;
   public int boundsY = -1;
   public int boundsWidth = -1;
   public int boundsHeight = -1;
   public GameState() {
      // The table is filled but never stored.
      int[] columnIndex = new int[18];
      columnIndex[4] = 600841;
      columnIndex[5] = 600841;
      columnIndex[6] = 667658;
      columnIndex[7] = 667658;
      columnIndex[8] = 3346944;
      columnIndex[9] = 3346688;
      columnIndex[10] = 4199680;
      columnIndex[11] = 5052928;
      columnIndex[12] = 3276851;
      columnIndex[13] = 3932211;
      columnIndex[14] = 4587571;
      columnIndex[15] = 5046280;
      columnIndex[16] = 6684682;
      columnIndex[17] = 3359744;
   }

   public final void updateFrame() {
      // The refresh always runs before statusCode is recomputed from this object.
      GameStateAccessor.refresh();
      this.statusCode = Platform.typeOf(this);
   }

   /**
    * Arguments go in order into boundsX, boundsY, boundsWidth and boundsHeight, which all stay -1
    * until this is called.
    */
   public final void setBounds(int x, int y, int width, int height) {
      this.boundsX = x;
      this.boundsY = y;
      this.boundsWidth = width;
      this.boundsHeight = height;
   }

   public final boolean hasTarget() {
      boolean z = false;

      // Null cells are skipped and an empty array yields false; the array is fetched again on each
      // pass.
      for(int i = 0; i < Level.cellsOf(this).length; ++i) {
         CacheRecord cell;
         // A cell matches when the code of its code is 87; the scan stops at the first match.
         if ((cell = Level.cellsOf(this)[i]) != null && Scheduler.codeOf(Scheduler.recordOf(cell)) == 87) {
            z = true;
            break;
         }
      }

      return z;
   }

   public final boolean isInRange() {
      boolean z;
      // True only for target types 0 through 5 and for 32.
      if (Platform.typeOf(GameData.targetOf(this)) >= 0 && Platform.typeOf(GameData.targetOf(this)) < 6 || Platform.typeOf(GameData.targetOf(this)) == 32) {
         z = true;
      } else {
         z = false;
      }

      return z;
   }

   // Facade: static members that stand for plain calls and field reads, and guard values.
   public static String decode(short[] data, int offset, int length, int key) {
      return main.DataDecoder.unpackChars(data, offset, length, key);
   }

   public static String decodeString(short[] data, int offset, int length, int key) {
      return main.DataDecoder.unpackChars(data, offset, length, key);
   }

   public static String getLabel(short[] data, int offset, int length, int key) {
      return main.DataDecoder.unpackChars(data, offset, length, key);
   }

   public static String substring(String s, int from, int to) {
      return s.substring(from, to);
   }

   public static void closeStream(java.io.DataOutputStream out) throws java.io.IOException {
      out.close();
   }

   // The splash's end: the server table is read, and the game screen dropped.
   public static void init() {
      DataTableLoader.loadTables();
   }

   public static void reset() {
      main.Main.screen = null;
   }

   public static boolean isPlaying() {
      return main.Main.screen != null;
   }

   public static void update() {
      Counter.count++;
   }

   public static void refresh() {
      GameScreen2.computeLayout();
   }

   // The countdown after a server choice ends by starting the title screen again.
   public static void advance() {
      main.AppState.screen.setupScreen();
   }

   public static void setPosition(int x, int y) {
      main.GameCanvas.pointerX = x;
      main.GameCanvas.pointerY = y;
   }

   public static boolean isRunning() {
      return DataTableLoader.connected;
   }

   public static boolean isFinished() {
      return DataTableLoader.closed;
   }

   public static boolean isLoaded() {
      return DataTableLoader.hosts != null;
   }

   public static OptionList getCurrentScreen() {
      return OptionList.shown;
   }

   public static int getDepth() {
      return BitmapFont.defaultFont.height();
   }

   public static int getLength() {
      return 0;
   }

   public static int getOffsetOf(MenuItem item) {
      return item.width;
   }

   public static String getServerHost() {
      return main.GameMidlet.serverHost;
   }

   public static int stateCode() {
      return 0;
   }

   public static int checkState() {
      return 1;
   }

   public static int level() {
      return 0;
   }

   public static String decodeSpan(short[] data, int offset, int length, int key) {
      return main.DataDecoder.unpackChars(data, offset, length, key);
   }

   public static String decodeChars(short[] data, int offset, int length, int key) {
      return main.DataDecoder.unpackChars(data, offset, length, key);
   }

   public static int absolute(int n) {
      return Math.abs(n);
   }

   public static int indexOfFrom(String s, String part, int from) {
      return s.indexOf(part, from);
   }

   public static boolean contains(String[] names, String name) {
      for (int i = 0; names != null && i < names.length; i++) {
         if (name.equals(names[i])) {
            return true;
         }
      }
      return false;
   }

   public static long uptimeMillis() {
      return System.currentTimeMillis();
   }

   public static void setLastTime(long time) {
   }

   public static int recordsEnabled() {
      return 0;
   }

   public static int checkValue() {
      return 1;
    }

   public static int guard() {
      return -1;
   }

   public static boolean isPaused() {
      return main.World.paused;
   }

   // The view window is set with the scroll, by the map screen (not in the first commit).
   public static void prepare() {
   }

   public static int frameCounter() {
      return main.World.tick;
   }

   public static int scrollX() {
      return main.World.scrollX;
   }

   public static int spriteId(SpriteLayout sprite) {
      return sprite.id;
   }

   public static int mode() {
      return TileMapRenderer.mode;
   }

   public static java.io.InputStream openStream(String path) {
      return GameState.class.getResourceAsStream(path);
   }

   public static int readInt(java.io.DataInputStream in) {
      try { return in.readInt(); } catch (java.io.IOException e) { throw new RuntimeException(e.toString()); }
   }

   public static void print(java.io.PrintStream out, String s) {
      out.println(s);
   }

   public static void log(String s) {
      System.out.println(s);
   }

    public static GameScreen currentScreen() {
        return main.GameCanvas.gameScreen;
    }

    public static java.util.Calendar getCalendar() {
        return java.util.Calendar.getInstance();
    }

    public static String decodeText(short[] data, int offset, int length, int key) {
        return DataDecoder.unpackChars(data, offset, length, key);
    }

    public static void readFully(java.io.DataInputStream in, byte[] buffer) throws java.io.IOException {
        in.readFully(buffer);
    }

    public static int currentTimeSupported() {
        return 1;
    }

    public static void removeEntry(java.util.Vector list, Object timer) {
        list.removeElement(timer);
    }

    // A popup already on screen: the setting prompt is not opened over it.
    public static OptionList getActive() {
        return OptionList.shown;
    }

    public static int pendingCount() {
        return 1;
    }

   // The text that StringWorker shows part by part and its pause between parts (ms); the code that
   // loads them is not in the first commit.
   public static String workerText;
   public static long workerDelay;
   public static String loadText() {
      return workerText;
   }

   public static long getDelay() {
      return workerDelay;
   }

   public static void add(BoundedVector v, String s) {
      v.addElement(s);
   }

   public static int indexOf(String s, String part, int from) {
      return s.indexOf(part, from);
   }

   // The timed slots that PacketSender draws and ends, the current one, where they stand on screen,
   // and the player's state it updates: the game screen that fills them is not in the first commit.
   public static Frame2[] slots = new Frame2[0];
   public static int slotIndex;
   public static int slotsX;
   public static int[] slotX = new int[0];
   public static int[] slotY = new int[0];
   public static GameState monitor;
   public static Frame2[] getSlots() {
      return slots;
   }

   public static GameState getMonitor() {
      return monitor;
   }

   // The screen state that hides the slot timers (a dialog or text open, a phase): the game screen
   // is not in the first commit, so these give the values of a screen with nothing open.
   public static Object getQueue() {
      return null;
   }

   public static boolean isEmpty(Object tail) {
      return false;
   }

   public static int getPhase() {
      return 0;
   }

   public static int getPhaseLimit() {
      return -1;
   }

   public static boolean isIdle(Object baseTime) {
      return false;
   }

   public static int getFlags() {
      return 0xFFFFFF;
   }

   public static java.util.Random getRandom() {
      return GeoUtil.random;
   }

   public static int getTextStyle() {
      return 0;
   }

   public static int getType(SessionState s) {
      return s.state;
   }

   public static void addElement(BoundedVector v, Object o) {
      v.addElement(o);
   }

   // GameHelper's load flow: the stage reached, the pause flag and a counter it resets.
   public static int loadStage;
   public static boolean loadPaused;
   public static int counter;
}
