/*
 * Callback contract taking string key-value pairs, plus a reset hook.
 */
package unnamed;

public interface Handler {
    void handle(String key, String value);
    void reset();
}
