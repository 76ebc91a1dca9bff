/*
 * Plain holder for an x/y offset and a width, height and depth.
 */
package unnamed;

public final class Stats2 {

	public int offsetX, offsetY;
	public int width, height, depth;
}
