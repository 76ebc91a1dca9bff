package main;

import unnamed.Particle;
import unnamed.ScaledGraphics;

/** Facade: one-line static members that stand for plain calls and field reads, and guard values. */
public final class Renderer {
    public static String decode(short[] data, int offset, int length, int key) {
        return DataDecoder.unpackChars(data, offset, length, key);
    }

    public static int guard() {
        return -1;
    }

    public static void translate(ScaledGraphics g, int dx, int dy) {
        g.translate(dx, dy);
    }

    public static int ageOf(Particle effect) {
        return effect.age;
    }
}
