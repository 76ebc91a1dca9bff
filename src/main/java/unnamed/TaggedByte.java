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
    public static BoundedVector label;
    private static BoundedVector savedEntries;
    private static final short[] codeValues = { 2729, 2701, 2689, 2695, 2693, 2739, 2703, 2709, 2706, 2691, 2693, 2445, 2472, 2523, 2440, 2450, 2433, 2462, 2502, 2523, 1084, 1130, 1102, 1105, 1103, 1084, 1135, 1141, 1126, 1145, 1057, 1084, 2717, 2745, 2741, 2739, 2737, 2695, 2747, 2721, 2726, 2743, 2737 };
    public String byteOffset;
    private byte flag;

    /**
     * When Platform.state() is not positive, label and savedEntries stay null until store assigns
     * savedEntries.
     */
    static
    {
        Platform.checkpoint(99);
        if (Platform.state() > 0) {
            label = new BoundedVector(GameStateAccessor.listName());
            savedEntries = new BoundedVector(GameStateAccessor.listName());
        }
    }

    public TaggedByte(String theByteOffset, byte theFlag)
    {
        byteOffset = theByteOffset;
        flag = (byte)theFlag;
    }

    /**
     * Reads the stored entries and shows the ones whose flag differs from the
     * current entries, together with the current entries missing from storage.
     */
    public static void store() {
        BoundedVector s = new BoundedVector(GameStateAccessor.listName());
        byte[] byteOffsets;
        // With no stored record, an empty result is shown and savedEntries keeps its previous
        // contents.
        if ((byteOffsets = Platform.readRecord(GameStateAccessor.decode(codeTable(), 0, 11, 2784))) == null) {
            Input.show(Input.current(), s);
            return;
        }
        // The old stored list is replaced before parsing, so if reading fails partway, the entries
        // already read stay and the comparison below still runs on them.
        savedEntries = new BoundedVector(GameStateAccessor.listName());
        DataInputStream dis = new DataInputStream(new ByteArrayInputStream(byteOffsets));
        try
        {
            short n;
            // Layout read here matches save: a signed short count, then for each entry a UTF name
            // followed by one flag byte.
            String[] list = new String[n = GuardedCalls.readShort(dis)];
            byte[] b = new byte[n];
            for (int i = 0; i < n; i++)
            {
                list[i] = Input.readUtf(dis);
                b[i] = GuardedCalls.readByte(dis);
                GameStateAccessor.add(savedEntriesOrNull(), new TaggedByte(list[i], b[i]));
            }
            Platform.close(dis);
        }
        catch (Exception ex)
        {
            GameStateAccessor.report(ex);
        }
        // builds a summary text of both entry counts; the result is not used
        GuardedCalls.append(GameStateAccessor.append(GuardedCalls.append(new StringBuffer(GameStateAccessor.decode(codeTable(), 11, 9, 2555)), Scheduler.size((Vector) Registry.entries())), Platform.decode(codeTable(), 20, 12, 1052)), Scheduler.size((Vector) savedEntriesOrNull()));

        // current entries that are not stored yet
        for (int i = 0; i < Scheduler.size((Vector) Registry.entries()); i++)
        {
            TaggedByte tmpTaggedByte;
            String key = GuardedCalls.nameOf(tmpTaggedByte = (TaggedByte) Scheduler.get((Vector) Registry.entries(), i));
            boolean found;
            // When Registry.state() is not negative, found is always false and every current entry
            // is listed.
            if (Registry.state() < 0)
            {
                String ex = key;
                boolean flag = false;
                for (int b5 = 0; b5 < Scheduler.size((Vector) savedEntriesOrNull()); b5++)
                {
                    if (Input.equal(ex, GuardedCalls.nameOf((TaggedByte) Scheduler.get((Vector) savedEntriesOrNull(), b5))))
                    {
                        flag = true;
                        break;
                    }
                }
                found = flag;
            }
            else
            {
                found = false;
            }
            if (!found) {
                GameStateAccessor.add(s, tmpTaggedByte);
            }
        }

        // stored entries whose flag differs from the current one
        for (int b3 = 0; b3 < Scheduler.size((Vector) savedEntriesOrNull()); b3++)
        {
            TaggedByte tmpTaggedByte;
            String key = GuardedCalls.nameOf(tmpTaggedByte = (TaggedByte) Scheduler.get((Vector) savedEntriesOrNull(), b3));
            byte b4;
            // Looks up the first stored entry with the same name, so with duplicate names every
            // copy is compared using the first copy's flag.
            if (Conditions.state() > 0) {
                b4 = -1;
                for (int i = 0; i < Scheduler.size((Vector) savedEntriesOrNull()); i++) {
                    if (Input.equal(key, GuardedCalls.nameOf((TaggedByte) Scheduler.get((Vector) savedEntriesOrNull(), i)))) {
                        b4 = flagOrZero((TaggedByte) Scheduler.get((Vector) savedEntriesOrNull(), i));
                        break;
                    }
                }
            }
            else {
                b4 = 0;
            }
            byte flag1 = b4;
            String tmpString = GuardedCalls.nameOf(tmpTaggedByte);
            byte flag2;
            // flag2 stays -1 when no current entry has this name, so a stored entry that is gone
            // now is listed unless its stored flag is also -1.
            if (Input.state() < 0) {
                flag2 = -1;
                for (int i = 0; i < Scheduler.size((Vector) Registry.entries()); i++) {
                    if (Input.equal(tmpString, GuardedCalls.nameOf((TaggedByte) Scheduler.get((Vector) Registry.entries(), i)))) {
                        flag2 = flagOrZero(tmpTaggedByte = (TaggedByte) Scheduler.get((Vector) Registry.entries(), i));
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
                GameStateAccessor.add(s, tmpTaggedByte);
            }
        }
        Input.show(Input.current(), s);
    }

    /**
     * Writes the count, names and flags of the current entries to storage.
     */
    public static void save() {
        ByteArrayOutputStream fos = new ByteArrayOutputStream();
        DataOutputStream fout = new DataOutputStream(fos);
        try {
            // The count goes out as a short, matching the readShort in store.
            Scheduler.writeShort(fout, Scheduler.size((Vector) Registry.entries()));
            for (int b1 = 0; b1 < Scheduler.size((Vector) Registry.entries()); b1++) {
                GuardedCalls.writeUtf(fout, GuardedCalls.nameOf((TaggedByte) Scheduler.get((Vector) Registry.entries(), b1)));
                GameStateAccessor.writeByte(fout, flagOrZero((TaggedByte) Scheduler.get((Vector) Registry.entries(), b1)));
            }
            Input.writeRecord(Scheduler.decode(codeTable(), 32, 11, 2772), Platform.toBytes(fos));
            GameStateAccessor.close(fout);
        }
        catch (Exception ex) {
            GameStateAccessor.report(ex);
        }
    }

    private static short[] codeTable() {
        return Input.state() < 0 ? codeValues : null;
    }

    /**
     * Returns null whenever Input.state() is positive.
     */
    private static BoundedVector savedEntriesOrNull() {
        return Input.state() <= 0
            ? savedEntries
            : null;
    }

    /**
     * Gives 0 instead of the entry's flag when Platform.state() is negative.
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
