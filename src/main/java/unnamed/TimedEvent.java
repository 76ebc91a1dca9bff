package unnamed;

/** An event for a listener: made at a time, with a code and an argument for its onEvent. */
public final class TimedEvent {
    public long time;
    public Drawable listener;
    public int code;
    public Object argument;

    public TimedEvent(long time, Drawable listener, int code, Object argument) {
        this.time = time;
        this.listener = listener;
        this.code = code;
        this.argument = argument;
    }
}
