package unnamed;

/** Facade: one-line static members that stand for plain calls and field reads. */
public final class BufferOps {
    public static StringBuffer append(StringBuffer text, String s) {
        return text.append(s);
    }

    public static String[] serverNames() {
        return DataTableLoader.serverNames;
    }
}
