package unnamed;

import java.util.Vector;

/** The log of the messages that point at a token, newest first; open while it is shown. */
public final class MessageLog {
    public static final MessageLog instance = new MessageLog();
    public Vector entries = new Vector();
    public boolean open;

    public static Vector getEntries(MessageLog log) {
        return log.entries;
    }
}
