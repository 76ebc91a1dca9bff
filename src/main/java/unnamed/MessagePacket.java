package unnamed;

import javax.microedition.lcdui.Image;

/** A message in MessageBubble's queue: its text, how long it shows, and the token it points at. */
public final class MessagePacket {
    public String text;
    public int duration;
    public long startTime;
    public int step;
    public Token token;
    public boolean replace;
    public Image icon;

    public MessagePacket(String text) {
        this.text = text;
    }
}
