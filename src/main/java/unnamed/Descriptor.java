/*
 * Bundles public descriptor fields, replacing the passed name and title with values derived by
 * helper calls on the half-built object and then interned.
 */
package unnamed;

import main.ByteReader;

final public class Descriptor
{
	public short code;
	public byte type;
	public byte level;
	public int index;
	public String name;
	public String title;
	public short width;
	public short height;
	public boolean enabled;
	
	public Descriptor(short code, byte type, byte level, String name, String title, int index, short width, short height, boolean enabled)
	{
		this.code = code;
		this.type = type;
		this.level = level;

		// When nameOf and label receive this, code, type and level are already set, but index,
		// width, height and enabled still hold their defaults.
		this.name = name;
		this.name = ByteReader.nameOf(this);
		this.name = CanvasMetrics.intern(this.name);

		this.title = title;
		this.title = Assets2.label(this);
		this.title = CanvasMetrics.intern(this.title);

		this.index = index;

		this.width = width;
		this.height = height;
		this.enabled = enabled;
	}
}
