/*
 * Keeps layout state for one label: row-tagged segments, range bytes, alignment, flags, a text
 * block and a list of timed entries reached through headOf. resetLabel puts together one string
 * from pieces of the shared short table, the label and the segments grouped by row, then wraps it
 * into a fresh text block and sizes that block. insertEntries fills the entry list with random
 * entries when it is empty and current equals target, then steps each entry's counter and draws or
 * removes its sprite frame. headOf gives null until readyState is positive, and the entry methods
 * depend on it.
 */
package unnamed;

import main.ByteReader;
import main.DataDecoder;

public final class LabelLayout {
	public int offset;
	int[] counts = new int[10];
	public Segment[] nodes;
	public String label;
	int index;
	public byte rangeStart;
	public byte rangeEnd;
	public String rangeLabel;
	public byte alignment;
	public byte columnCount;
	public byte mode;
	public byte flags;
	public TextBlock builder;
	public int depth;
	public int spacing;
	long timestamp;
	private Descriptor head;
	public Token pointer;
	public Cell header;
	
	/**
	 * Scans root in order and returns the first non-null element whose id equals key, or null if
	 * root is null or nothing matches.
	 */
	public static LabelLayout findNode(Descriptor root, int key) {
		if (root != null) {
			for (int i = 0; i < LayoutCalls.sizeOf(root); i++) {
				LabelLayout c = (LabelLayout) ByteReader.elementAt(root, i);
				if (c != null && ValueCalls.idOf(c) == key) {
					return c;
				}
			}
			return null;
		}
		return null;
	}
	
	public static Descriptor headOf(Object o) {
		if (DataDecoder.readyState() > 0) {
			return ((LabelLayout) o).head;
		}
		return null;
	}
	
	/**
	 * The decode calls in resetLabel read this table by start index and count, and their ranges
	 * together cover all 40 entries, indices 0 to 39.
	 */
	private static final short[] shortTable = new short[]{
			723, 677, 751, 677, 537, 574, 574, 1479, 1457, 1531, 1457, 1535, 1457, 1504, 1504, 1831, 1831, 2642, 2596, 2670, 2596,
			2666, 2596, 2677, 2677, 1470, 1490, 1512, 1456, 1307, 1307, 1507, 1004, 1368, 1326, 1974, 2043, 1974, 809, 455
	}
	;
	
	public static short[] getShortTable() {
		// Gives null while checkState is negative.
		return NodeCalls.checkState() >= 0 ? shortTable : null;
	}
	
	public LabelLayout() {
		// Only counts[5] to counts[9] start at 1; slots 0 to 4 keep the default 0.
		this.counts[5] = 1;
		this.counts[6] = 1;
		this.counts[7] = 1;
		this.counts[8] = 1;
		this.counts[9] = 1;
		this.index = 0;
		this.head = new Descriptor(LabelCalls.defaultText());
	}
	
	public final void resetLabel() {
		LabelLayout c = this;
		c.builder = new TextBlock();
		
		// The starting text is the default text, the first four table entries and then this label.
		String s = TextCalls.toText(BufferCalls.append(BufferCalls.append(new StringBuffer(ValueCalls.valueOf(LabelCalls.defaultText())), LabelCalls.decode(getShortTable(), 0, 4, 729)), LabelCalls.labelOf(c)));
		s = TextCalls.toText(BufferCalls.append(new StringBuffer(ValueCalls.valueOf(s)), TextCalls.decode(getShortTable(), 4, 3, 531)));
		
		// Adds a heading per row, followed by every non-empty segment of that row
		if (LabelCalls.segmentsOf(c) != null) {
			String text = s;
			int count = 0;
			// Each pass handles row number count and stops at the first row with no segment of
			// non-default text, so rows must run on from 0. With segments on rows 0, 1 and 3, row
			// 3 is never written.
			while (true) {
				boolean add = false;
				for (int i = 0; i < LabelCalls.segmentsOf(c).length; i++) {
					if (LabelCalls.textEquals(BufferCalls.textOf(LabelCalls.segmentsOf(c)[i]), LabelCalls.defaultText()) || count != BufferCalls.rowOf(LabelCalls.segmentsOf(c)[i])) {
						continue;
					}
					add = true;
					break;
				}
				// s takes the text finished so far, so after the break it holds every complete
				// row.
				s = text;
				if (!add) {
					break;
				}
				String s1;
				
				// Row 0 is headed with headerText, and each later row with rowText followed by its
				// number.
				if (count == 0) {
					s1 = TextCalls.toText(BufferCalls.append(BufferCalls.append(BufferCalls.append(new StringBuffer(ValueCalls.valueOf(text)), LabelCalls.decode(getShortTable(), 7, 8, 1485)), ByteReader.headerText()), ValueCalls.decode(getShortTable(), 15, 2, 1802)));
				} else {
					s1 = TextCalls.toText(BufferCalls.append(LayoutCalls.appendInt(BufferCalls.append(BufferCalls.append(BufferCalls.append(new StringBuffer(ValueCalls.valueOf(text)), ValueCalls.decode(getShortTable(), 17, 8, 2648)), ByteReader.rowText()), LabelCalls.decode(getShortTable(), 25, 4, 1438)), count), LabelCalls.decode(getShortTable(), 29, 2, 1334)));
				}
				for (int i = 0; i < LabelCalls.segmentsOf(c).length; i++) {
					String key = BufferCalls.textOf(LabelCalls.segmentsOf(c)[i]);
					if (LabelCalls.textEquals(key, LabelCalls.defaultText()) || count != BufferCalls.rowOf(LabelCalls.segmentsOf(c)[i])) {
						continue;
					}
					String value = BufferCalls.decode(getShortTable(), 31, 1, 1490);
					String value1;
					// At level 0 every segment gets the piece at index 32. Otherwise row 0 keeps
					// the piece at 31, and a later row gets 38 when capacity is zero, or 39 when
					// the level is below the row. With level 2 and nonzero capacity, row 3 gets 39
					// and row 1 keeps 31.
					if (ValueCalls.levelOf(c) == 0) {
						value1 = DataDecoder.decode(getShortTable(), 32, 1, 990);
					} else {
						value1 = value;
						if (BufferCalls.rowOf(LabelCalls.segmentsOf(c)[i]) != 0) {
							if (LayoutCalls.capacityOf(c) == 0) {
								value1 = BufferCalls.decode(getShortTable(), 38, 1, 795);
							} else if (ValueCalls.levelOf(c) < BufferCalls.rowOf(LabelCalls.segmentsOf(c)[i])) {
								value1 = NodeCalls.decode(getShortTable(), 39, 1, 501);
							}
						}
					}
					s1 = TextCalls.toText(BufferCalls.append(BufferCalls.append(BufferCalls.append(BufferCalls.append(new StringBuffer(ValueCalls.valueOf(s1)), ByteReader.decode(getShortTable(), 33, 2, 1362)), value1), ValueCalls.decode(getShortTable(), 35, 3, 1994)), key));
				}
				text = s1;
				if (add) {
					count++;
				}
			}
		}
		
		TextBlock n = BufferCalls.builderOf(c);
		n.head = LayoutCalls.defaultHead();
		n.label = BufferCalls.defaultLabel();
		
		n.rangeStart = LayoutCalls.wrapText(TextCalls.font(), s, LayoutCalls.widthOf(n) - 8);
		n.length = 10000000;
		n.counts = null;
		// Allows 12 per wrapped line, so 5 lines give 60.
		n.columnCount = ValueCalls.linesOf(n).length * 12;
		n.builderFlag = LabelCalls.defaultFlag();
		n.depth = 10;
		// Height beyond the screen height, clamped to 0 just below.
		n.mode = ValueCalls.heightOf(n) - ValueCalls.screenHeight();
		if (TextCalls.modeOf(n) < 0) {
			n.mode = 0;
		}
	}
	
	/**
	 * setFlags and setAlignment call refresh, but setRange only stores the two bytes.
	 */
	public final void setFlags(byte flags) {
		this.flags = flags;
		LayoutCalls.refresh(this);
	}
	
	public final void setRange(byte start, byte end) {
		this.rangeStart = start;
		this.rangeEnd = end;
	}
	
	public final void setAlignment(byte alignment) {
		this.alignment = alignment;
		LayoutCalls.refresh(this);
	}
	
	public final void insertEntries(Canvas2 root, int x, int y) {
		LabelLayout c = this;
		if (TextCalls.currentOf(c) == LayoutCalls.targetOf(c) && LayoutCalls.sizeOf(headOf(c)) == 0) {
			int entryCount = ByteReader.randomBetween(1, 5);
			for (int i = 0; i < entryCount; i++) {
				CacheNode n = new CacheNode();
				
				n.rangeStart = ByteReader.randomBetween(5, 25);
				n.rangeEnd = ByteReader.randomBetween(5, 25);
				// Offsets grow with i, so the first entry always gets offset 0.
				n.offset = ByteReader.randomBetween(0, 8) * i;
				n.flags = 0;
				n.timestamp = -1;
				
				NodeCalls.add(headOf(c), n);
			}
		}
		for (int i2 = 0; i2 < LayoutCalls.sizeOf(headOf(c)); i2++) {
			CacheNode n = (CacheNode) ByteReader.elementAt(headOf(c), i2);
			if (n != null) {
				// The counter rises by one per call until it reaches the limit.
				if (NodeCalls.flagsOf(n) < BufferCalls.limitOf(n)) {
					n.flags = NodeCalls.flagsOf(n) + 1;
				}
				if (NodeCalls.flagsOf(n) >= BufferCalls.limitOf(n)) {
					// The phase comes from the tick count divided by 3, modulo frameCount plus 1.
					// With 4 frames and tick 30, 10 % 5 gives 0, so the entry is removed only at
					// phase 4.
					n.timestamp = LabelCalls.tickCount() / 3 % (ValueCalls.frameCount(TextCalls.effectSprite()) + 1);
					if (BufferCalls.phaseOf(n) >= ValueCalls.frameCount(TextCalls.effectSprite())) {
						// removed entry: step back so the next one is not skipped
						LabelCalls.removeAt(headOf(c), i2--);
					} else {
						NodeCalls.drawFrame(TextCalls.effectSprite(), BufferCalls.phaseOf(n), LayoutCalls.xOf(n) + x, NodeCalls.yOf(n) + y, 0, 3, root);
					}
				}
			}
		}
	}
}
