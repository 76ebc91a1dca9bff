package unnamed;

/** The clock a HeadingTracker is given. */
public final class Clock {
}
