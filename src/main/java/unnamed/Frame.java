/*
 * Plain mutable holder of public fields with no behaviour; callback starts false and every other
 * field takes Java's default.
 */
package unnamed;

public final class Frame {

    public boolean callback = false;
    public int Cell;
    public long cursorX;
    public int counter;
    public Segment bytesSent;
    public long lastValue;
    public int Entry;
    public int reconnecting;
    public int columnCount;
    public String cursorVisible;
    public short listener;
    public short hasRows;

    public Frame() {
        super();
    }
}
