package unnamed;

/** Facade: one-line static members that stand for plain calls and field reads, and guard values. */
public final class Metrics {
    public static int distance(int x1, int y1, int x2, int y2) {
        return GeoUtil.distance(x1, y1, x2, y2);
    }
}
