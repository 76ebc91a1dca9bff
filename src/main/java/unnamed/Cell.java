package unnamed;

/** A cell of a RecordStoreHelper's table. */
public final class Cell {
}
