package unnamed;

import java.util.Hashtable;

/**
 * A synchronized hashtable that reports when it holds more than 1000 entries.
 */
public final class LimitedTable
				extends Hashtable {
	private String label;

	private final static short CODE_TABLE[] = {
						0x300, 0x309, 0x31b, 0x31b, 0x31b, 0x31b, 0x31b, 0x31b, 0x31b, 0x31b,
						0x31b, 0x31b, 0x31b, 0x31b, 0x31b, 0x31b, 0x31b, 0x31b, 0x31b, 0x31b,
						0x31b, 0x31b, 0x31b, 0x31b, 0x31b, 0x31b, 0x31b, 0x31b, 0x31b, 0x31b,
						0x31b, 0x31b, 0x31b, 0x31b, 0x31b, 0x31b, 0x31b, 0x31b, 0x31b, 0x31b,
						0x31b, 0x31b,
						0x368, 0x326, 0x329, 0x325, 0x32d, 0x375, 0x368 };

	/**
	 * @param sLabel Label to associate with this table.
	 */
	public LimitedTable(final String sLabel) {
		label = sLabel;
	}

	/**
	 * Get the label associated with this table.
	 *
	 * @param table A LimitedTable.
	 *
	 * @return the label given at construction, or null.
	 */
	public static String labelOf(Object table) {
		String label = null;
		if (Assets.guardValue() >= 0) {
			// The cast is unchecked, so passing anything other than a LimitedTable throws here
			// when the guard passes.
			label = ((LimitedTable)table).label;
		}

		return label;
	}

	/**
	 * Get the encoded table from which the size warning is decoded.
	 */
	public static short[] getCodeTable() {
		short codes[] = null;
		if (GameState.guardValue() >= 0) {
			codes = LimitedTable.CODE_TABLE;
		}

		return codes;
	}

	@Override
	public final void clear() {
		synchronized (this) {
			super.clear();
		}
	}

	/**
	 * Insert an element, reporting first if the table already holds more than 1000 entries.
	 *
	 * @param key The key.
	 *
	 * @param value The value.
	 *
	 * @return The previous value for the key, or null.
	 */
	@Override
	public final Object put(Object key, Object value) {
		Object ret;
		// Holding the table's own monitor keeps the size check and the insert together under one
		// lock.
		synchronized (this) {
			// This only reports. The insert below runs whatever the check finds, so the table is
			// never capped.
			if (CanvasMetrics.sizeOf(this) > 1000) {
				ArrayOps.report(
					ArrayStore.getReporter(),
					ArrayStore.asString(
						Assets.append(
							new StringBuffer(
								ArrayStore.decode(
									getCodeTable(), 0, 49, 840
								)
							), labelOf(this)
						)
					)
				);
			}

			ret = super.put(key, value);
		}

		return ret;
	}

	@Override
	public final Object remove(Object key) {
		Object ret;
		synchronized (this) {
			ret = super.remove(key);
		}

		return ret;
	}
}
