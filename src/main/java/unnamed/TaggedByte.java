/*
 * Keeps name and flag pairs and compares the current entries from Registry with a copy held in a
 * platform record. save writes the current list as a short count followed by a UTF name and a flag
 * byte for each entry, and store reads that layout back into savedEntries. store then builds a
 * list of the differences and passes it to Input.show. Record names and text come from decoding
 * slices of codeValues through codeTable. Several steps branch on the state() values of Platform,
 * Input, Registry and Conditions, and codeTable, savedEntriesOrNull and flagOrZero return null or
 * zero when those values fall outside their ranges.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import main.Conditions;
import main.Input;
import main.Platform;
import main.Registry;
import main.Scheduler;

public final class TaggedByte
{
    /**
     * Created in the static block only when Platform.state() is positive; otherwise it stays null.
     */
    public static BoundedVector label;
    /**
     * Holds the entries read by the last store call, which replaces it before parsing, so a failed
     * parse leaves only the entries read so far.
     */
    private static BoundedVector savedEntries;
    /**
     * Slices of this table are decoded, each with an offset, a length and a key, into the record
     * names and summary text used by store and save.
     */
    private static final short[] codeValues = { 2729, 2701, 2689, 2695, 2693, 2739, 2703, 2709, 2706, 2691, 2693, 2445, 2472, 2523, 2440, 2450, 2433, 2462, 2502, 2523, 1084, 1130, 1102, 1105, 1103, 1084, 1135, 1141, 1126, 1145, 1057, 1084, 2717, 2745, 2741, 2739, 2737, 2695, 2747, 2721, 2726, 2743, 2737 };
    public String name;
    private byte flag;

    /**
     * Calls Platform.checkpoint(99) once at class load, before either list can be created.
     */
    static
    {
        Platform.checkpoint(99);
        if (Platform.state() > 0) {
            label = new BoundedVector(GameStateAccessor.listName());
            savedEntries = new BoundedVector(GameStateAccessor.listName());
        }
    }

    public TaggedByte(String theName, byte theFlag)
    {
        name = theName;
        flag = theFlag;
    }

    /**
     * Reads the stored entries and shows the ones whose flag differs from the
     * current entries, together with the current entries missing from storage.
     */
    public static void store() {
        BoundedVector shown = new BoundedVector(GameStateAccessor.listName());
        byte[] record;
        // When no record exists, an empty list is shown and savedEntries keeps its previous
        // contents.
        if ((record = Platform.readRecord(GameStateAccessor.decode(codeTable(), 0, 11, 2784))) == null) {
            Input.show(Input.current(), shown);
            return;
        }
        savedEntries = new BoundedVector(GameStateAccessor.listName());
        DataInputStream dis = new DataInputStream(new ByteArrayInputStream(record));
        try
        {
            short n;
            // The record starts with a short count. A negative count makes the array allocation
            // throw, and the catch below reports it.
            String[] names = new String[n = GuardedCalls.readShort(dis)];
            byte[] flags = new byte[n];
            for (int i = 0; i < n; i++)
            {
                names[i] = Input.readUtf(dis);
                flags[i] = GuardedCalls.readByte(dis);
                // Each entry goes to the list returned by savedEntriesOrNull rather than straight
                // to the field.
                GameStateAccessor.add(savedEntriesOrNull(), new TaggedByte(names[i], flags[i]));
            }
            Platform.close(dis);
        }
        catch (Exception ex)
        {
            // After a read error, the entries parsed before it stay in savedEntries and the
            // comparison still runs.
            GameStateAccessor.report(ex);
        }
        // builds a summary text of both entry counts; the result is not used
        GuardedCalls.append(GameStateAccessor.append(GuardedCalls.append(new StringBuffer(GameStateAccessor.decode(codeTable(), 11, 9, 2555)), Scheduler.size(Registry.entries())), Platform.decode(codeTable(), 20, 12, 1052)), Scheduler.size((Vector) savedEntriesOrNull()));

        // current entries that are not stored yet
        for (int i = 0; i < Scheduler.size(Registry.entries()); i++)
        {
            TaggedByte entry;
            String key = GuardedCalls.nameOf(entry = (TaggedByte) Scheduler.get(Registry.entries(), i));
            boolean found;
            // The name lookup runs only when Registry.state() is negative. Otherwise found stays
            // false and every current entry is listed.
            if (Registry.state() < 0)
            {
                String name = key;
                boolean stored = false;
                for (int j = 0; j < Scheduler.size((Vector) savedEntriesOrNull()); j++)
                {
                    if (Input.equal(name, GuardedCalls.nameOf((TaggedByte) Scheduler.get(savedEntriesOrNull(), j))))
                    {
                        stored = true;
                        break;
                    }
                }
                found = stored;
            }
            else
            {
                found = false;
            }
            if (!found) {
                GameStateAccessor.add(shown, entry);
            }
        }

        // stored entries whose flag differs from the current one
        for (int j = 0; j < Scheduler.size((Vector) savedEntriesOrNull()); j++)
        {
            TaggedByte entry;
            String key = GuardedCalls.nameOf(entry = (TaggedByte) Scheduler.get(savedEntriesOrNull(), j));
            byte storedFlag;
            // flag1 is the flag of the first stored entry with this name, so duplicate names all
            // compare against the first copy's flag. It is 0 when Conditions.state() is not
            // positive.
            if (Conditions.state() > 0) {
                storedFlag = -1;
                for (int i = 0; i < Scheduler.size((Vector) savedEntriesOrNull()); i++) {
                    if (Input.equal(key, GuardedCalls.nameOf((TaggedByte) Scheduler.get(savedEntriesOrNull(), i)))) {
                        storedFlag = flagOrZero((TaggedByte) Scheduler.get(savedEntriesOrNull(), i));
                        break;
                    }
                }
            }
            else {
                storedFlag = 0;
            }
            byte flag1 = storedFlag;
            String name = GuardedCalls.nameOf(entry);
            byte flag2;
            if (Input.state() < 0) {
                // -1 marks a stored name with no current entry. A stored flag of -1 for such a
                // name therefore compares equal and is not listed.
                flag2 = -1;
                for (int i = 0; i < Scheduler.size(Registry.entries()); i++) {
                    if (Input.equal(name, GuardedCalls.nameOf((TaggedByte) Scheduler.get(Registry.entries(), i)))) {
                        // entry is replaced by the matching current entry, so a listed change
                        // carries the current flag.
                        flag2 = flagOrZero(entry = (TaggedByte) Scheduler.get(Registry.entries(), i));
                        break;
                    }
                }
            }
            else {
                flag2 = 0;
            }
            // Example: stored flag 3 with current flag 3 is not listed. Current flag 5 lists the
            // current entry, carrying flag 5; an entry that is gone is listed as stored.
            if (flag1 != flag2) {
                GameStateAccessor.add(shown, entry);
            }
        }
        // When Registry.state() is not negative, the first loop lists every current entry, so a
        // changed entry can appear twice in shown.
        Input.show(Input.current(), shown);
    }

    /**
     * Writes the count, names and flags of the current entries to storage.
     */
    public static void save() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        try {
            // The count comes first so store knows how many pairs follow. The size is read again
            // on each pass, so the list must not change while saving.
            Scheduler.writeShort(out, Scheduler.size(Registry.entries()));
            for (int i = 0; i < Scheduler.size(Registry.entries()); i++) {
                GuardedCalls.writeUtf(out, GuardedCalls.nameOf((TaggedByte) Scheduler.get(Registry.entries(), i)));
                GameStateAccessor.writeByte(out, flagOrZero((TaggedByte) Scheduler.get(Registry.entries(), i)));
            }
            // The record is written only after every pair is serialised; any exception skips the
            // write and is reported.
            Input.writeRecord(Scheduler.decode(codeTable(), 32, 11, 2772), Platform.toBytes(bytes));
            GameStateAccessor.close(out);
        }
        catch (Exception ex) {
            GameStateAccessor.report(ex);
        }
    }

    /**
     * Returns null unless Input.state() is negative, in which case the decode calls get no table.
     */
    private static short[] codeTable() {
        return Input.state() < 0 ? codeValues : null;
    }

    /**
     * Returns savedEntries when Input.state() is zero or negative, and null otherwise.
     */
    private static BoundedVector savedEntriesOrNull() {
        return Input.state() <= 0
            ? savedEntries
            : null;
    }

    /**
     * Reads the flag only when Platform.state() is not negative. For example, a state of -1 makes
     * every saved and compared flag 0.
     */
    private static byte flagOrZero(final TaggedByte taggedByte) {
        byte n;
        if (Platform.state() >= 0) {
            n = taggedByte.flag;
        } else {
            n = 0;
        }
        return n;
    }
}
