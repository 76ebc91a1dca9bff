package unnamed;

/** A line of ClockThread's notice list: its two parts and when it came (ms). */
public final class NoticeLine {
    public String label;
    public String name;
    public long timestamp;

    public NoticeLine(String label, String name, long timestamp) {
        this.label = label;
        this.name = name;
        this.timestamp = timestamp;
    }
}
