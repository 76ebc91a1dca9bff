/*
 * Holds a fixed table of 57 shorts and, when the class loads, builds six static BoundedVector
 * glyphs from consecutive slices of that table through several helper calls; subclasses supply
 * reset and apply to draw onto a ScaledGraphics.
 */
package unnamed;

import main.ByteReader;

public abstract class Codes
{
	public abstract void reset();
	public abstract void apply(ScaledGraphics g);
	
	private static final short[] data = new short[] {
		2531, 2512, 2547, 2547, 2544, 2550, 2529, 2470,
		1473, 1522, 1489, 1489, 1490, 1492, 1475, 1413,
		2818, 2854, 2833, 2841, 2843, 2818, 2833, 2865,
		2834, 2834, 2886,  305,  258,  289,  289,  290,
		 292,  307,  373,  264,  306,  307, 1582, 1561,
		1590, 1585, 1589, 1593, 1580, 1597, 3006, 2957,
		2990, 2990, 2989, 2987, 3004, 2958, 2989, 2989, 3004
	};
	
	/**
	 * Evaluated once at class load; the slices run end to end, with offsets 0, 8, 16, 27, 38 and
	 * 46 and lengths 8, 8, 11, 11, 8 and 11 covering entries 0 through 56.
	 */
	public static BoundedVector firstGlyph = new BoundedVector(Assets.slice(table(), 0, 8, 2453));
	public static BoundedVector secondGlyph = new BoundedVector(ByteReader.read(table(), 8, 8, 1463));
	public static BoundedVector thirdGlyph = new BoundedVector(Assets2.slice(table(), 16, 11, 2932));
	public static BoundedVector fourthGlyph = new BoundedVector(ArrayOps.slice(table(), 27, 11, 327));
	public static BoundedVector fifthGlyph = new BoundedVector(ByteReader.read(table(), 38, 8, 1624));
	public static BoundedVector sixthGlyph = new BoundedVector(Assets.slice(table(), 46, 11, 3016));
	
	// Returns the encoded table, or null when the guard value is positive.
	public static short[] table()
	{
		short[] output;
		
		if (Guard.value() <= 0)
		{
			output = data;
		}
		else
		{
			output = null;
		}
		
		return output;
	}
}
