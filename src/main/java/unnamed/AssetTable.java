package unnamed;

/** Facade: one-line static members that stand for plain calls and field reads, and guard values. */
public final class AssetTable {
    public static void printErrorTrace(Exception e) {
        e.printStackTrace();
    }
}
