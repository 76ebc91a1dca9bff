/*
 * Plain mutable holder of public short values, arrays and matrices plus an int index, with no
 * behavior.
 */
package unnamed;

public final class TextRecord {
    public short tagShort;
    public short valueShort;
    public short[] tagShortArray;
    public short[] valueShortArray;
    public short[][] tagShortMatrix;
    public short[][] valueShortMatrix;
    public short[] bufferA;
    public short[] bufferB;
    public int index;
}
