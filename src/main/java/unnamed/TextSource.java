/*
 * Forwards its four arguments unchanged to DataDecoder.unpackChars and returns its string.
 */
package unnamed;

/** Facade: the hidden-text decoder. */
public final class TextSource {
    public static String decode(short[] data, int offset, int length, int key) {
        return main.DataDecoder.unpackChars(data, offset, length, key);
    }
}
