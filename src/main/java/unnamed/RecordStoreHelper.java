/*
 * Stores small named values and single-record byte arrays in MIDP record stores. readByte,
 * readText, writeByte and writeText go through Assets.readBytes and Assets.writeBytes, while
 * writeRecord and readRecord keep a whole array as record 1 of a store named by a decoded prefix
 * plus the normalized name. Low-level helpers take Object arguments, cast them, and call
 * RecordStore only when a check in another class passes, otherwise returning null, 0 or doing
 * nothing. Text such as the charset and log messages is decoded from slices of codeTable.
 */
package unnamed;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotFoundException;

import main.ByteReader;
import main.DataDecoder;

public final class RecordStoreHelper {
	/**
	 * Read only through shortTable(); each decode call takes a start and length, and the slices
	 * used (0,5 then 5,7, 12,5, 17,9, 26,7, 33,2, 35,2, 37,9, 46,7) run back to back over all 53
	 * entries.
	 */
	private static final short[] codeTable = {1822, 1823, 1805, 1894, 1907, 577, 590, 578, 586, 527, 530, 527, 2112, 2113, 2131, 2104, 2093, 2925, 2943, 2920, 2939, 2878, 2924, 2931, 2925, 2878, 941, 993, 1000, 995, 1017, 944, 941, 710, 730, 1549, 1553, 2047, 2044, 2034, 2039, 1971, 2017, 2046, 2016, 1971, 2920, 2852, 2861, 2854, 2876, 2933, 2920 };
	public Cell[] cells;
	
	public RecordStoreHelper() {
		super();
	}

    /**
     * Kinds 0 to 3 give 3, 17, 14 or 2 cells; any other kind leaves cells null.
     */
    public RecordStoreHelper(int kind) {
		super();
		if (kind == 0) {
			 cells = new Cell[3];
		}
		if (kind == 1) {
			 cells = new Cell[17];
		}
		if (kind == 2) {
			 cells = new Cell[14];
		}
		if (kind == 3) {
			 cells = new Cell[2];
		}
	}

	public static int readByte(String name) {
		byte[] buffer = Assets.readBytes(name);
		// The byte is sign-extended, so a stored 200 reads back as -56 and a stored 255 reads as
		// -1, the same as a missing value.
		return (buffer == null) ? -1 : buffer[0];
	}

	public static String readText(String name) {
		byte[] buffer = Assets.readBytes(name);
		try {
			// If decoding the charset name or the conversion throws, the catch falls back to the
			// platform default encoding.
			return (buffer == null) ? null : new String(buffer, GameState.decodeChars(shortTable(), 0, 5, 1867));
		}
		catch (Exception exception) {
			return new String(buffer);
		}
	}

	public static void deleteAllStores() {
		try {
			String[] names = listStores();
			if (names == null) {
				return;
			}

			for (int i = 0; i < names.length; ++i) {
				if (names[i] != null) {
					Assets.concat(new StringBuffer(GameState.decodeChars(shortTable(), 5, 7, 559)), names[i]);
					deleteStore(names[i]);
				}
			}
		}
		catch (Exception exception) {
			CanvasMetrics.logError(exception);
		}
	}

	public static void deleteMatchingStores(String prefix) {
		// With no stores at all the list is null.
		if (listStores() == null) {
			return;
		}
		for (int index = 0; index < listStores().length; ++index) {
			if (GameState.contains(listStores(), prefix)) {
				try {
					deleteStore(prefix);
				}
				catch (RecordStoreNotFoundException exception) {
					CanvasMetrics.logError(exception);
				}
				catch (RecordStoreException exception) {
					CanvasMetrics.logError(exception);
				}
			}
		}
	}

	public static void writeByte(String name, int value) {
		try {
			Assets.writeBytes(name, new byte[] { (byte) value });
		}
		catch (Exception exception) {
			CanvasMetrics.logError(exception);
		}
	}

	public static void writeText(String name, String value) {
		try {
			Assets.writeBytes(name, CanvasMetrics.bytesOf(value, GameState.decodeChars(shortTable(), 12, 5, 2069)));
		}
		catch (Exception exception) {
			CanvasMetrics.logError(exception);
		}
	}

	public static void writeRecord(String name, byte[] data) {
		try {
			StringBuffer message = new StringBuffer(DataDecoder.unpackChars(shortTable(), 17, 9, 2846));
			CanvasMetrics.logSize(Assets.concat(Assets.concat(message, name), DataDecoder.unpackChars(shortTable(), 26, 7, 909)), data.length);
			String storeName = ArrayStore.decodeString(shortTable(), 33, 2, 688);
			storeName = Assets.join(storeName, ArrayOps.normalize(name));
			// Opening with create true makes the store on first write.
			RecordStore store = openStore(storeName, true);
			try {
				// An existing store has record 1 overwritten; an empty one gets its first record
				// added, so the store keeps a single record that readRecord fetches as ID 1.
				if (recordCount(store) > 0) {
					setRecord(store, 1, data, 0, data.length);
				}
				else {
					addRecord(store, data, 0, data.length);
				}
			}
			finally {
				closeStore(store);
			}
		}
		catch (Exception exception) {
			CanvasMetrics.logError(exception);
		}
	}

	public static byte[] readRecord(String name) {
		try {
			String storeName = Assets2.decode(shortTable(), 35, 2, 1659);
			storeName = Assets.join(storeName, ArrayOps.normalize(name));
			// With create false a missing store throws, and readRecord returns null.
			RecordStore store = openStore(storeName, false);
			byte[] buffer;
			try {
				buffer = getRecord(store, 1);
			}
			finally {
				closeStore(store);
			}
			StringBuffer message = new StringBuffer(Assets.decodeChars(shortTable(), 37, 9, 1939));
			// Logging happens after closing, using the length of the fetched array.
			CanvasMetrics.logSize(Assets.concat(Assets.concat(message, name), ByteReader.decode(shortTable(), 46, 7, 2888)), buffer.length);
			return buffer;
		}
		catch (Exception exception) {
			return null;
		}
	}

	public static RecordStore openStore(Object name, boolean create) throws RecordStoreException {
		// Returns null, not a store, when the check is negative.
		return (ByteReader.canOpen() >= 0) ? RecordStore.openRecordStore((String) name, create) : null;
	}

	public static short[] shortTable() {
		// Decode calls get a null table whenever the check is zero or positive.
		return (CanvasMetrics.tableEnabled() < 0) ? codeTable : null;
	}

	public static String[] listStores() {
		return (ArrayStore.isEnabled() < 0) ? RecordStore.listRecordStores() : null;
	}

	public static int recordCount(Object store) throws RecordStoreException {
		// Yields 0 when the check is positive, which makes writeRecord take the addRecord branch.
		return (ArrayStore.isEnabled() <= 0) ? ((RecordStore) store).getNumRecords() : 0;
	}

	public static void setRecord(Object store, int id, Object data, int offset, int length) throws RecordStoreException {
		// Without a positive key the overwrite is skipped silently.
		if (DataDecoder.computeKey() > 0) {
			((RecordStore) store).setRecord(id, (byte[]) data, offset, length);
		}
	}

	public static int addRecord(Object store, Object data, int offset, int length) throws RecordStoreException {
		return (GameState.recordsEnabled() >= 0) ? ((RecordStore) store).addRecord((byte[]) data, offset, length) : 0;
	}

	public static void closeStore(Object store) throws RecordStoreException {
		if (Assets.closeEnabled() > 0) {
			((RecordStore) store).closeRecordStore();
		}
	}

	public static void deleteStore(Object name) throws RecordStoreException {
		// No exception or signal is raised when the check fails and nothing is deleted.
		if (ArrayOps.deleteEnabled() >= 0) {
			RecordStore.deleteRecordStore((String) name);
		}
	}

	public static byte[] getRecord(Object store, int id) throws RecordStoreException {
		return (GameState.recordsEnabled() >= 0) ? ((RecordStore) store).getRecord(id) : null;
	}
}
