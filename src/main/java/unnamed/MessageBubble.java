/*
 * Shows queued text messages one at a time in a speech bubble. addMessage builds a MessagePacket,
 * sets how long it stays from its urgency, and appends it to the queue. Packets tied to a token
 * are also put at the head of a MessageLog. updateBehaviour counts ticks for the head packet and
 * moves to the next one when its duration runs out. Each time the head changes, refresh is called,
 * and updateLabels lays out the wrapped lines and the bubble's box.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class MessageBubble
  implements Drawable
{
  /**
   * Urgency of the last added message, read through getUrgency. Value 1 keeps a packet up, and 3
   * gives it a step.
   */
  private int urgency;
  
  private int frame;
  
  /**
   * Counts updateBehaviour calls for the head packet and goes back to 0 when that packet is
   * dropped.
   */
  public int ticks;
  
  public int margin;
  
  /**
   * Head of the queue, set when the queue gains its first packet or loses its head.
   */
  public MessagePacket current;
  
  public int maxWidth = 100;
  
  public BoundedVector queue;
  
  private static Image bubbleImage;
  
  public String[] lines;
  
  public int x;
  public int y;
  public int width;
  public int height;
  private static final short[] encodedTable = { 2198, 2193, 2201, 2192, 2216, 2206, 2198, 2187, 2219, 2192, 2220, 2199, 2192, 2184, 2063, 2125, 2113, 2121, 2126, 2153, 2125, 2113, 2119, 2117, 2063, 2125, 2137, 2164, 2117, 2136, 2132, 2133, 2130, 2117, 2066, 2116, 2119, 2127, 2115, 2126, 2120, 2127, 2126, 2062, 2128, 2126, 2119, 836, 3045, 3312, 3286, 4635, 3280, 3230, 3229, 3230, 3503, 4733, 3230, 3293, 3286, 3295, 3274, 3132, 3098, 4823, 3100, 3154, 3115, 3154, 3427, 4785, 3154, 3089, 3098, 3091, 3078 };
  
  static
  {
    main.Platform.load(86);
    if (main.Input.getLevel() <= 0) {
      // the image path is stored encoded in the table
      String path = Game.decode(getEncodedTable(), 14, 33, 2080);
      Image image;
      if (main.Scheduler.getPhase() < 0) {
        image = ImageLoader.load(path);
      } else {
        image = null;
      }
      bubbleImage = image;
    }
  }
  
  public MessageBubble()
  {
    super();
    
    this.queue = new BoundedVector(main.Registry.decode(getEncodedTable(), 0, 14, 2303));
  }
  
  public final void addMessage(String text, int urgency, Token token, boolean replace)
  {
    this.urgency = urgency;
    
    // Drops the oldest packet once the queue holds more than 10.
    if (main.Scheduler.getSize(Game.getQueue(this)) > 10) {
      main.Platform.removeAt(Game.getQueue(this), 0);
    }
    
    // skip the message if it repeats the last queued one
    if (main.Scheduler.getSize(Game.getQueue(this)) <= 0
        || !main.Input.matches(text, main.Board.getText((MessagePacket)Screen.lastOf(Game.getQueue(this))))) {
      MessagePacket packet = new MessagePacket(text);
      
      // For urgency 0 the display time is the text width. For example, a width of 40 gives 40,
      // which the next check raises to 70.
      if (getUrgency(this) == 0) {
        packet.duration = main.Board.getTextWidth(text);
      }
      if (main.Platform.getDuration(packet) < 70) {
        packet.duration = 70;
      }
      // Urgency 1 gives a duration far beyond any normal tick count, so the packet stays up.
      if (getUrgency(this) == 1) {
        packet.duration = 10000000;
      }
      if (getUrgency(this) == 3) {
        packet.duration = 300;
        packet.startTime = Game.currentTime();
        // A quarter of the text width, at least 15. A width of 40 gives 10, which is raised to 15.
        packet.step = main.Board.getTextWidth(text) / 4;
        if (main.Board.getStep(packet) < 15) {
          packet.step = 15;
        }
      }
      if (token != null) {
        packet.token = token;
        packet.replace = replace;
        
        MessageLog log = Game.getLog();
        
        if (main.Board.getMode() > 0) {
          Game.insertAt(MessageLog.getEntries(log), packet, 0);
          
          // keep the log at no more than 20 entries
          if (main.Scheduler.getSize(MessageLog.getEntries(log)) > 20)
            main.Platform.removeAt(MessageLog.getEntries(log), main.Scheduler.getSize(MessageLog.getEntries(log)) - 1);
        }
        
        if (Game.isActive() && Game.isOpen(Game.getLog())) {
          main.Scheduler.getWorld().pendingEvent = new TimedEvent(main.Registry.getClock(), this, 1000, packet);
        }
      }
      
      // Token packets join the queue only while the log is open. Packets without a token always
      // join.
      if (token != null && Game.isOpen(Game.getLog()) || token == null) {
        Game.append(Game.getQueue(this), packet);
      }
      
      // A queue of exactly one means this packet was added to an empty queue, so it becomes
      // current at once.
      if (main.Scheduler.getSize(Game.getQueue(this)) == 1) {
        this.current = ((MessagePacket)main.Registry.firstOf(Game.getQueue(this)));
        main.Registry.refresh(this);
      }
      
      // Moves the world's bubble to 50 pixels from the right edge, less the offset, at y 35. This
      // happens only when that spot leaves more than 155 pixels.
      if (Game.isActive() && token != null && Game.isOpen(Game.getLog())
          && Screen.getWidth() - 50 > main.Registry.getOffset(this) + 155)
      {
        main.Board.bubbleOf(main.Scheduler.getWorld()).x = (Screen.getWidth() - main.Registry.getOffset(this) - 50);
        main.Board.bubbleOf(main.Scheduler.getWorld()).y = 35;
        return;
      }
    }
  }
  
  public static void drawSprite(ScaledGraphics renderer, Image icon, int srcX, int srcY, int width, int height, int transform, int x, int y, int anchor)
  {
    // Draws the fixed 9 by 8 corner of the icon at x, y, and only when the mode is positive.
    if (main.Board.getMode() > 0) {
      renderer.drawRegionWithSource(icon, 0, 0, 9, 8, transform, x, y, 17);
      return;
    }
  }
  
  public static int getUrgency(MessageBubble bubble) {
    // Reads as 0 whenever the board mode is negative.
    return main.Board.getMode() >= 0 ? bubble.urgency : 0;
  }
  
  public static int getFrame(MessageBubble bubble) {
    return main.Registry.getFlag() < 0 ? bubble.frame : 0;
  }
  
  public static short[] getEncodedTable() {
    return main.Platform.getCount() > 0 ? encodedTable : null;
  }
  
  public static Image getImage()
  {
    return main.Scheduler.getPhase() <= 0 ? bubbleImage : null;
  }
  
  public final void updateBehaviour()
  {
    // Nothing to time while the queue is empty.
    if (main.Scheduler.getSize(Game.getQueue(this)) == 0)
      return;
    // While the current packet has a non-zero step, its ticks are not counted here, so it stays
    // until something else clears it.
    if (main.Board.getStep(main.Platform.getCurrent(this)) != 0) {
      return;
    }
    this.ticks = (main.Platform.getTicks(this) + 1);
    
    if (main.Platform.getTicks(this) < main.Platform.getDuration(main.Platform.getCurrent(this))) {
      return;
    }
    this.ticks = 0;
    
    // Duration reached, so the head is removed. If another packet follows, it becomes current and
    // is laid out again.
    main.Platform.removeAt(Game.getQueue(this), 0);
    
    if (main.Scheduler.getSize(Game.getQueue(this)) == 0) {
      return;
    }
    this.current = ((MessagePacket)main.Registry.firstOf(Game.getQueue(this)));
    
    main.Registry.refresh(this); }
  
  public final void updateLabels() {
    this.maxWidth = 100;
    
    // A 128-pixel-wide screen gets the full width instead of 100.
    if (Screen.getWidth() == 128)
      this.maxWidth = 128;
    String[] labels;
    // A packet with an icon keeps its text on one line. Otherwise the text is wrapped to the max
    // width less 10.
    if (Screen.getIcon(main.Platform.getCurrent(this)) != null) {
      labels = new String[] { main.Board.getText(main.Platform.getCurrent(this)) };
    } else {
      labels = main.Board.wrap(main.Input.getFont(), main.Board.getText(main.Platform.getCurrent(this)), main.Input.getMaxWidth(this) - 10);
    }
    this.lines = labels;
    
    this.frame = 7;
    this.x = (0 - main.Input.getMaxWidth(this) / 2 - 1);
    
    int lineCount = Game.getLines(this).length;
    
    // The box sits above the anchor point. Two lines give 7 - 15 - 24 - 15 = -47.
    this.y = (getFrame(this) - 15 - lineCount * 12 - 15);
    
    this.width = ((Screen.getIcon(main.Platform.getCurrent(this)) != null ? 30 : 0) + (main.Input.getMaxWidth(this) + 2));
    // Twelve pixels for each line plus one extra row, and 5 more with an icon. Two lines without
    // an icon give 37.
    this.height = ((Game.getLines(this).length + 1) * 12 + 1 + (Screen.getIcon(main.Platform.getCurrent(this)) != null ? 5 : 0));
  }
  
  @Override
  public final void onEvent(int messageType, Object message)
  {
    // Only type 1000 is handled. It clears the registry flags and sets the current view again with
    // the stored argument.
    if (messageType == 1000)
    {
      GameScreen view = main.Input.getView();
      
      main.Registry.clearFlags();
      
      main.Input.setView(view, main.Input.getArgument());
    }
  }
}
