/*
 * Loads a text table whose last two lines are trailer values and whose other lines each hold one
 * entry. Each entry is parsed into the key, label, value and group arrays of other classes, and a
 * count is kept per group. The table is then written to a byte buffer as a header number, the
 * entry count, each entry in order and a closing number. That buffer is encoded and saved, and a
 * refresh always follows.
 */
package unnamed;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import main.ByteReader;

public final class DataTableLoader extends AbstractScrollIndicator implements Drawable {
   public static byte defaultIndex;
   public static byte[] entryBytes;
   public static int[] counts;
   public static String[] entryNames;
   public static short[] entryShorts;
   public static boolean[] flags;
   public static String[] entryLabels;
   public static int loadState;
   public static boolean active;

   public static void load() {
      int start = 0;
      String text = ByteReader.readText();
      counts = new int[3];
      String[] lines = Assets2.split(ByteReader.normalize(text), ArrayStore.decodeText(getShortValues(), 11, 1, 2292), 0);
      ByteReader.storeByte(CanvasMetrics.parseByte(lines[lines.length - 2]));
      entryNames = new String[lines.length - 2];
      entryLabels = new String[lines.length - 2];
      entryShorts = new short[lines.length - 2];
      entryBytes = new byte[lines.length - 2];
      flags = new boolean[2];

      // every line except the last two describes one entry
      for(int i = 0; i < lines.length - 2; ++i) {
         // Each entry line must split into at least four parts.
         String[] parts = Assets2.split(ByteReader.normalize(lines[i]), GameState.decodeString(getShortValues(), 18, 1, 2244), 0);
         Assets.getKeys()[i] = parts[0];
         Assets2.getLabels()[i] = parts[1];
         ArrayStore.getParsedValues()[i] = CanvasMetrics.parseValue(parts[2]);
         Assets2.getGroups()[i] = CanvasMetrics.parseByte(ByteReader.normalize(parts[3]));
         // The group byte indexes the count array, so an out-of-range group throws here, outside
         // the try block.
         ArrayStore.getGroupCounts()[Assets2.getGroups()[i]]++;
      }

      defaultIndex = CanvasMetrics.parseByte(lines[lines.length - 1]);
      ByteArrayOutputStream buffer = new ByteArrayOutputStream();
      DataOutputStream out = new DataOutputStream(buffer);

      try {
         CanvasMetrics.writeNumber(out, Assets2.headerValue());
         // The count goes before the records so a reader knows how many follow.
         CanvasMetrics.writeNumber(out, Assets.getKeys().length);

         for(int j = start; j < Assets.getKeys().length; ++j) {
            ByteReader.writeString(out, Assets.getKeys()[j]);
            ByteReader.writeString(out, Assets2.getLabels()[j]);
            ArrayStore.writeValue(out, ArrayStore.getParsedValues()[j]);
            CanvasMetrics.writeNumber(out, Assets2.getGroups()[j]);
         }

         CanvasMetrics.writeNumber(out, ArrayOps.currentValue());
         Assets.save(GameState.decodeString(getShortValues(), 12, 6, 2453), ArrayOps.encode(buffer));
         GameState.closeStream(out);
         Assets2.commit();
      } catch (Exception e) {
         // Write or save failures are only reported; load still reaches the refresh.
         CanvasMetrics.handleError(e);
      }

      GameState.refresh();
   }

   public static void touch() {}
}
