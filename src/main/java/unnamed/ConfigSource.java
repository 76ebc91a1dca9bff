package unnamed;

/** What ClockThread hands its random value to each second: not in the first commit. */
public final class ConfigSource {
}
