package unnamed;

/** The connection that the map objects send on. */
public final class RecordWriter {
    public static final RecordWriter instance = new RecordWriter();
    public Connection2 records = Connection2.getDefaultInstance();
    public Connection2 countOne = Connection2.getDefaultInstance();
}
