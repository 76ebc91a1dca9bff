package main;

import unnamed.EntryLookup;
import unnamed.RecordWriter;

/** Facade: one-line static members that stand for plain calls and field reads, and guard values. */
public final class Lexer {
    public static String decode(short[] data, int offset, int length, int key) {
        return DataDecoder.unpackChars(data, offset, length, key);
    }

    public static RecordWriter current() {
        return RecordWriter.instance;
    }

    // An entry's code.
    public static int codeOf(EntryLookup entry) {
        return entry.code;
    }
}
