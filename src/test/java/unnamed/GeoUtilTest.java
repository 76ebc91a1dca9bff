/*
 * Checks integer cube, square root and distance, the degree-based sine and cosine tables, angles
 * and their normalising, and replacing a pattern in a string.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GeoUtilTest {

    @Test
    public void cubeAndSquareRootFollowTheirRules() {
        assertEquals(27, GeoUtil.cube(3));
        assertEquals(-8, GeoUtil.cube(-2));
        // Every n up to 20000 has to give the floor of its square root. 46340 squared, 2147395600,
        // is the largest square not over Integer.MAX_VALUE.
        for (int n = 0; n <= 20000; n++) {
            int root = GeoUtil.isqrt(n);
            assertTrue(n + " gives " + root, root * root <= n && (root + 1) * (root + 1) > n);
        }
        assertEquals(46340, GeoUtil.isqrt(Integer.MAX_VALUE));
        assertEquals(5, GeoUtil.distance(0, 0, 3, 4));
    }

    @Test
    public void anglesFollowTheTables() {
        GeoUtil.initTables();
        // The tables scale 1.0 to 1024, so sin 30 = 0.5 gives 512.
        assertEquals(512, GeoUtil.sinDegrees(30));
        assertEquals(-512, GeoUtil.cosDegrees(120));
        assertEquals(135, GeoUtil.angleOf(-1, 1));
        assertEquals(330, GeoUtil.normalizeDegrees(-30));
    }

    @Test(timeout = 5000)
    public void anEmptyPatternReplacesNothing() {
        assertEquals("a::b::c", GeoUtil.maybeFormat("a.b.c", ".", "::"));
        assertEquals("abc", GeoUtil.maybeFormat("abc", "", "x"));
    }
}
