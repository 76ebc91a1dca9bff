package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import main.ByteReader;

public final class IntTableHolder implements Listener {
   private static IntTableHolder Cell = new IntTableHolder();
   private static IntTableHolder counter = new IntTableHolder();
   private static int Entry;


   public static boolean columnCount;
   private static final short[] shortTable = new short[]{(short)1873, (short)1863, (short)1868, (short)1862, (short)1826, (short)1871, (short)1873, (short)1861, (short)1848, (short)1826, (short)1712, (short)1692, (short)1693, (short)1693, (short)1686, (short)1680, (short)1671, (short)1747, (short)1671, (short)1692, (short)1747, (short)1737, (short)1747, (short)1690, (short)1667, (short)1747, (short)1742, (short)1747, (short)748, (short)748, (short)737, (short)689, (short)686, (short)691, (short)693, (short)737, (short)764, (short)737};
   private byte cursorX;
   public int bytesSent;
   long cursorVisible;
   public paused listener;
   private Callback callback;
   private final StreamBuffer buffer = new StreamBuffer(this);
   public DataInputStream input;
   private DataOutputStream output;
   public Thread workerThread;
   public boolean running = true;
   public byte[] pendingData = null;
   private byte lastValue;
   public int hasRows;
   private Thread connectThread;
   public boolean connected;
   public boolean closed;
   boolean reconnecting;


   // XORs b with the next key byte, cycling through the key via lastValue.
   private byte mixByte(byte b) {
      byte[] bs = Assets.getKey(this);
      byte all = lastValueOf(this);
      this.lastValue = (byte)((byte)(all + 1));
      byte value = (byte)(bs[all] & 255 ^ b & 255);
      if(lastValueOf(this) >= Assets.getKey(this).length) {
         this.lastValue = (byte)((byte)(lastValueOf(this) % Assets.getKey(this).length));
      }

      return value;
   }

   // Same key cycling as mixByte, but indexed by cursorX.
   static byte mixReadByte(IntTableHolder a, byte b) {
      byte[] bs = Assets.getKey(a);
      byte index = cursorXOf(a);
      a.cursorX = (byte)((byte)(index + 1));
      byte value = (byte)(bs[index] & 255 ^ b & 255);
      if(cursorXOf(a) >= Assets.getKey(a).length) {
         a.cursorX = (byte)((byte)(cursorXOf(a) % Assets.getKey(a).length));
      }

      return value;
   }

   static Callback getCallback(IntTableHolder a) {
      return callbackFrom(a);
   }

   public static IntTableHolder getCell() {
      return cellIfSet();
   }

   static StreamBuffer getBuffer(IntTableHolder a) {
      return bufferFrom(a);
   }

   static void parsePacket(IntTableHolder a) {
      resetStateOf(a);
   }

   static void setCallback(IntTableHolder a, Callback cb) {
      a.callback = cb;
   }

   static void writePacket(IntTableHolder a, PacketStreams pkt) {
      writePacketOf(a, pkt);
   }

   static void setOutput(IntTableHolder a, DataOutputStream out) {
      a.output = out;
   }

   public static IntTableHolder getCounter() {
      return counterIfSet();
   }

   // Writes command byte, length and payload; masked when reconnecting is set.
   private void sendPacket(PacketStreams pkt) {
      // Holding the lock keeps the command, length and body bytes of two sends from interleaving,
      // and keeps lastValue advancing in the order the bytes go out.
      synchronized(this) {
         byte[] data = Comparison.getPayload(pkt);

         try {
            byte mixed;
            if(connectedOf(this)) {
               mixed = mixByteOf(this, GameState.getCommand(pkt));
               Comparison.writeByte(outputFrom(this), mixed);
            } else {
               Comparison.writeByte(outputFrom(this), GameState.getCommand(pkt));
            }

            if(data != null) {
               int length = data.length;
               // In the masked path the length goes high byte first, then low byte, each taking
               // the next key byte.
               if(connectedOf(this)) {
                  mixed = mixByteOf(this, (byte)(length >> 8));
                  Comparison.writeByte(outputFrom(this), mixed);
                  mixed = mixByteOf(this, (byte)length);
                  Comparison.writeByte(outputFrom(this), mixed);
               } else {
                  ArrayStore.writeShort(outputFrom(this), length);
               }

               // Masking overwrites the array returned by getPayload in place.
               if(connectedOf(this)) {
                  for(int i = 0; i < data.length; ++i) {
                     data[i] = mixByteOf(this, data[i]);
                  }
               }

               Assets2.write(outputFrom(this), data);
               // Adds 5 over the payload length per packet, so a 10-byte body adds 15.
               this.bytesSent = Assets2.getBytesSent(this) + (data.length + 5);
            } else {
               // A null payload sends a zero length and no body.
               ArrayStore.writeShort(outputFrom(this), 0);
               this.bytesSent = Assets2.getBytesSent(this) + 5;
            }

            ArrayStore.flush(outputFrom(this));
         } catch (IOException e) {
            // Write failures are printed and not rethrown, so callers see no error.
            Comparison.printStackTrace(e);
         }

      }
   }

   private void clearFields() {
      this.pendingData = null;
      // Both key cursors return to 0, so the next connection starts at the first key byte on each
      // side.
      this.cursorX = (byte)0;
      this.lastValue = (byte)0;

      // If any close throws, the rest of this block, including onDisconnected, is skipped.
      try {
         connected = false;
         this.closed = false;
         if(callbackFrom(this) != null) {
            Assets.release(callbackFrom(this));
            this.callback = null;
         }

         if(outputFrom(this) != null) {
            GameState.closeOutput(outputFrom(this));
            this.output = null;
         }

         if(Assets2.getInput(this) != null) {
            ArrayStore.closeInput(Assets2.getInput(this));
            this.input = null;
         }

         this.workerThread = null;
         // Only the main connection resets the shared status.
         if(Assets.isMainConnection(this)) {
            SessionState.status = 0;
         }

         ArrayOps.onDisconnected();
      } catch (Exception e) {
         Comparison.printStackTrace(e);
      }

   }

   /**
    * Each accessor below returns the field only when its check() passes, and otherwise 0, false or
    * null.
    */
   public static byte lastValueOf(Object inst) {
      return ArrayStore.check() <= 0?((IntTableHolder)inst).lastValue:0;
   }

   public static IntTableHolder counterIfSet() {
      return ArrayStore.check() < 0?counter:null;
   }

   public static StreamBuffer bufferFrom(Object inst2) {
      return ByteReader.check() > 0?((IntTableHolder)inst2).buffer:null;
   }

   public static DataOutputStream outputFrom(Object inst2) {
      return Assets.check() >= 0?((IntTableHolder)inst2).output:null;
   }

   public static Vector vectorFrom(Object inst) {
      return ArrayOps.check() >= 0?StreamBuffer.getQueue((StreamBuffer)inst):null;
   }

   public static boolean connectedOf(Object inst2) {
      return ByteReader.check() >= 0?((IntTableHolder)inst2).reconnecting:false;
   }

   public static byte mixByteOf(Object inst2, byte b) {
      return ByteReader.check() > 0?((IntTableHolder)inst2).mixByte(b):0;
   }

   public static void writePacketOf(Object inst2, Object inst) {
      if(Comparison.check() <= 0) {
         ((IntTableHolder)inst2).sendPacket((PacketStreams)inst);
      }

   }

   public static Callback callbackFrom(Object inst2) {
      return ByteReader.check() >= 0?((IntTableHolder)inst2).callback:null;
   }

   public static byte cursorXOf(Object inst) {
      return ArrayOps.check() >= 0?((IntTableHolder)inst).cursorX:0;
   }

   public static Thread connectThreadOf(Object inst) {
      return ArrayOps.check() > 0?((IntTableHolder)inst).connectThread:null;
   }

   public static short[] shortTableIfSet() {
      return GameState.check() > 0?shortTable:null;
   }

   public static int entryIfSet() {
      return Comparison.check() < 0?Entry:0;
   }

   public static IntTableHolder cellIfSet() {
      return ArrayStore.check() < 0?Cell:null;
   }

   public static void resetStateOf(Object inst) {
      if(ByteReader.check() >= 0) {
         ((IntTableHolder)inst).clearFields();
      }

   }

   /**
    * Only empties the queued packets; input and output stay open.
    */
   public final void closeStreams() {
      ArrayStore.clear(vectorFrom(bufferFrom(this)));
   }

   @Override
   public final void handle(PacketStreams pkt) {
      Entry = entryIfSet() + 1;
      Comparison.appendInt(new StringBuffer(ByteReader.decode(shortTableIfSet(), 0, 10, 1794)), GameState.getCommand(pkt));
      // Incoming packets are queued on the buffer, not handled on this thread.
      Assets2.enqueue(bufferFrom(this), pkt);
   }

   public final void connect(String hostAddress, int port) {
      ArrayOps.println(ArrayStore.getOut(), ArrayStore.asString(Comparison.appendInt(Assets.append(Assets.append(new StringBuffer(Assets2.decode(shortTableIfSet(), 10, 18, 1779)), hostAddress), GameState.decode(shortTableIfSet(), 28, 10, 705)), port)));
      // Does nothing while already connected or connecting.
      if(!ArrayOps.isConnected(this) && !ByteReader.isConnecting(this)) {
         if(Assets.isMainConnection(this)) {
            // -1 marks the main connection as in progress until clearFields sets 0.
            SessionState.status = -1;
         }

         // Cleared so sendPacket writes unmasked until reconnecting is set again.
         this.reconnecting = false;
         this.callback = null;
         // The connection is made on its own thread, so connect returns at once.
         this.connectThread = new Thread(new ConnectTask(this, hostAddress, port));
         ArrayStore.startThread(connectThreadOf(this));
      }

   }

   public final void reset() {
      resetStateOf(this);
   }
}
