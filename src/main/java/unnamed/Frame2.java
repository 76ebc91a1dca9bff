package unnamed;

/** A frame kept in CodeTable2 under its id. */
public final class Frame2 {
    public short id;
}
