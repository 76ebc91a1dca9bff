/*
 * Holds one network connection: connect starts a thread running ConnectTask, sendPacket frames
 * each outgoing packet as a command byte, a two-byte length and the payload, and handle queues
 * incoming packets on the StreamBuffer. While encrypted is set, each sent byte is XORed with a
 * rolling key byte chosen by outKeyIndex; mixReadByte does the same with inKeyIndex, so the two
 * directions advance independently. clearFields drops the key, zeroes both indexes and closes the
 * callback and streams, so the next session starts again at key byte 0. Most accessors return a
 * field only when a check() on another class passes.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import main.ByteReader;

public final class IntTableHolder implements Listener {
   /**
    * Two separate instances; each has its own streams, key indexes and buffer.
    */
   private static IntTableHolder defaultInstance = new IntTableHolder();
   private static IntTableHolder sharedInstance = new IntTableHolder();
   /**
    * Counts calls to handle across all instances.
    */
   private static int nextSequence;


   public static boolean columnCount;
   private static final short[] shortTable = new short[]{1873, 1863, 1868, 1862, 1826, 1871, 1873, 1861, 1848, 1826, 1712, 1692, 1693, 1693, 1686, 1680, 1671, 1747, 1671, 1692, 1747, 1737, 1747, 1690, 1667, 1747, 1742, 1747, 748, 748, 737, 689, 686, 691, 693, 737, 764, 737};
   private byte inKeyIndex;
   public int bytesSent;
   long connectedAt;
   public paused listener;
   private Callback callback;
   private final StreamBuffer buffer = new StreamBuffer(this);
   public DataInputStream input;
   private DataOutputStream output;
   public Thread readerThread;
   public boolean running = true;
   public byte[] key = null;
   private byte outKeyIndex;
   public int bytesReceived;
   private Thread connectThread;
   public boolean connected;
   public boolean connecting;
   boolean encrypted;


   // XORs b with the next key byte, cycling through the key via outKeyIndex.
   private byte mixByte(byte b) {
      byte[] keyBytes = Assets.getKey(this);
      byte index = outKeyIndexOf(this);
      this.outKeyIndex = (byte)(index + 1);
      // Both operands are masked to 0..255 before the XOR, and the cast keeps the low eight bits.
      byte value = (byte)(keyBytes[index] & 255 ^ b & 255);
      if(outKeyIndexOf(this) >= Assets.getKey(this).length) {
         this.outKeyIndex = (byte)(outKeyIndexOf(this) % Assets.getKey(this).length);
      }

      return value;
   }

   // Same key cycling as mixByte, but indexed by inKeyIndex.
   static byte mixReadByte(IntTableHolder conn, byte b) {
      byte[] keyBytes = Assets.getKey(conn);
      byte index = inKeyIndexOf(conn);
      conn.inKeyIndex = (byte)(index + 1);
      byte value = (byte)(keyBytes[index] & 255 ^ b & 255);
      if(inKeyIndexOf(conn) >= Assets.getKey(conn).length) {
         conn.inKeyIndex = (byte)(inKeyIndexOf(conn) % Assets.getKey(conn).length);
      }

      return value;
   }

   static Callback getCallback(IntTableHolder conn) {
      return callbackFrom(conn);
   }

   public static IntTableHolder getDefaultInstance() {
      return defaultInstanceIfSet();
   }

   static StreamBuffer getBuffer(IntTableHolder conn) {
      return bufferFrom(conn);
   }

   static void resetState(IntTableHolder conn) {
      resetStateOf(conn);
   }

   static void setCallback(IntTableHolder conn, Callback cb) {
      conn.callback = cb;
   }

   static void writePacket(IntTableHolder conn, PacketStreams pkt) {
      writePacketOf(conn, pkt);
   }

   static void setOutput(IntTableHolder conn, DataOutputStream out) {
      conn.output = out;
   }

   public static IntTableHolder getSharedInstance() {
      return sharedInstanceIfSet();
   }

   // Writes command byte, length and payload; each byte XORed with the key while encrypted is set.
   private void sendPacket(PacketStreams pkt) {
      // Holding the lock keeps the command, length and body bytes of two sends from interleaving,
      // and keeps outKeyIndex advancing in the order the bytes go out.
      synchronized(this) {
         byte[] data = Comparison.getPayload(pkt);

         try {
            byte mixed;
            // The command byte takes the first key byte of each encrypted packet.
            if(encryptedOf(this)) {
               mixed = mixByteOf(this, GameState.getCommand(pkt));
               Comparison.writeByte(outputFrom(this), mixed);
            } else {
               Comparison.writeByte(outputFrom(this), GameState.getCommand(pkt));
            }

            if(data != null) {
               int length = data.length;
               // In the encrypted path the length goes high byte first, then low byte, each taking
               // the next key byte.
               if(encryptedOf(this)) {
                  mixed = mixByteOf(this, (byte)(length >> 8));
                  Comparison.writeByte(outputFrom(this), mixed);
                  mixed = mixByteOf(this, (byte)length);
                  Comparison.writeByte(outputFrom(this), mixed);
               } else {
                  // Unencrypted lengths go through writeShort unmasked.
                  ArrayStore.writeShort(outputFrom(this), length);
               }

               // Masks the payload array in place, so after an encrypted send that array holds the
               // masked bytes.
               if(encryptedOf(this)) {
                  for(int i = 0; i < data.length; ++i) {
                     data[i] = mixByteOf(this, data[i]);
                  }
               }

               Assets2.write(outputFrom(this), data);
               // Counts the payload plus a fixed 5; a 10-byte payload adds 15 to bytesSent.
               this.bytesSent = Assets2.getBytesSent(this) + (data.length + 5);
            } else {
               // With no payload, only a zero length follows the command, written by writeShort in
               // either mode.
               ArrayStore.writeShort(outputFrom(this), 0);
               this.bytesSent = Assets2.getBytesSent(this) + 5;
            }

            // Flushes after each packet so it is not left waiting in the stream's buffer.
            ArrayStore.flush(outputFrom(this));
         } catch (IOException e) {
            // Write failures are printed and not passed to the caller, so a send can fail
            // silently.
            Comparison.printStackTrace(e);
         }

      }
   }

   private void clearFields() {
      // Resetting key and both indexes together keeps the next session's masking aligned with the
      // peer from byte 0.
      this.key = null;
      this.inKeyIndex = 0;
      this.outKeyIndex = 0;

      try {
         connected = false;
         this.connecting = false;
         if(callbackFrom(this) != null) {
            // The callback is released before the field is cleared.
            Assets.release(callbackFrom(this));
            this.callback = null;
         }

         // Each stream is closed only if still present and then nulled, so a second reset skips
         // it.
         if(outputFrom(this) != null) {
            GameState.closeOutput(outputFrom(this));
            this.output = null;
         }

         if(Assets2.getInput(this) != null) {
            ArrayStore.closeInput(Assets2.getInput(this));
            this.input = null;
         }

         this.readerThread = null;
         // Only the main connection moves SessionState.status back to 0.
         if(Assets.isMainConnection(this)) {
            SessionState.status = 0;
         }

         ArrayOps.onDisconnected();
      } catch (Exception e) {
         Comparison.printStackTrace(e);
      }

   }

   public static byte outKeyIndexOf(Object inst) {
      // Returns outKeyIndex when ArrayStore.check() is at most zero, otherwise 0.
      return ArrayStore.check() <= 0?((IntTableHolder)inst).outKeyIndex:0;
   }

   public static IntTableHolder sharedInstanceIfSet() {
      return ArrayStore.check() < 0?sharedInstance:null;
   }

   public static StreamBuffer bufferFrom(Object inst2) {
      // Returns null unless ByteReader.check() is positive.
      return ByteReader.check() > 0?((IntTableHolder)inst2).buffer:null;
   }

   public static DataOutputStream outputFrom(Object inst2) {
      return Assets.check() >= 0?((IntTableHolder)inst2).output:null;
   }

   public static Vector vectorFrom(Object inst) {
      // Expects a StreamBuffer and returns its queue.
      return ArrayOps.check() >= 0?StreamBuffer.getQueue((StreamBuffer)inst):null;
   }

   public static boolean encryptedOf(Object inst2) {
      return ByteReader.check() >= 0?((IntTableHolder)inst2).encrypted:false;
   }

   public static byte mixByteOf(Object inst2, byte b) {
      // Returns 0 without advancing outKeyIndex when ByteReader.check() is not positive.
      return ByteReader.check() > 0?((IntTableHolder)inst2).mixByte(b):0;
   }

   public static void writePacketOf(Object inst2, Object inst) {
      // Sends only while Comparison.check() is at most zero; otherwise the packet is dropped.
      if(Comparison.check() <= 0) {
         ((IntTableHolder)inst2).sendPacket((PacketStreams)inst);
      }

   }

   public static Callback callbackFrom(Object inst2) {
      return ByteReader.check() >= 0?((IntTableHolder)inst2).callback:null;
   }

   public static byte inKeyIndexOf(Object inst) {
      return ArrayOps.check() >= 0?((IntTableHolder)inst).inKeyIndex:0;
   }

   public static Thread connectThreadOf(Object inst) {
      return ArrayOps.check() > 0?((IntTableHolder)inst).connectThread:null;
   }

   public static short[] shortTableIfSet() {
      return GameState.check() > 0?shortTable:null;
   }

   public static int nextSequenceIfSet() {
      return Comparison.check() < 0?nextSequence:0;
   }

   public static IntTableHolder defaultInstanceIfSet() {
      return ArrayStore.check() < 0?defaultInstance:null;
   }

   public static void resetStateOf(Object inst) {
      if(ByteReader.check() >= 0) {
         ((IntTableHolder)inst).clearFields();
      }

   }

   public final void closeStreams() {
      // Empties the buffer's pending packet queue; the streams themselves stay open.
      ArrayStore.clear(vectorFrom(bufferFrom(this)));
   }

   @Override
   public final void handle(PacketStreams pkt) {
      // Bumps the shared counter for each packet handled.
      nextSequence = nextSequenceIfSet() + 1;
      Comparison.appendInt(new StringBuffer(ByteReader.decode(shortTableIfSet(), 0, 10, 1794)), GameState.getCommand(pkt));
      // Queues the packet on this connection's buffer for later processing.
      Assets2.enqueue(bufferFrom(this), pkt);
   }

   public final void connect(String hostAddress, int port) {
      // Prints a line built from table text, the host and the port.
      ArrayOps.println(ArrayStore.getOut(), ArrayStore.asString(Comparison.appendInt(Assets.append(Assets.append(new StringBuffer(Assets2.decode(shortTableIfSet(), 10, 18, 1779)), hostAddress), GameState.decode(shortTableIfSet(), 28, 10, 705)), port)));
      // A call while already connected or connecting is ignored apart from the printed line.
      if(!ArrayOps.isConnected(this) && !ByteReader.isConnecting(this)) {
         if(Assets.isMainConnection(this)) {
            // Marks the main connection as in progress with status -1.
            SessionState.status = -1;
         }

         // Cleared so sendPacket writes unmasked until encrypted is set again.
         this.encrypted = false;
         this.callback = null;
         // The connection is made on a new thread so connect returns at once.
         this.connectThread = new Thread(new ConnectTask(this, hostAddress, port));
         ArrayStore.startThread(connectThreadOf(this));
      }

   }

   public final void reset() {
      // Runs the same teardown as clearFields through the check in resetStateOf.
      resetStateOf(this);
   }
}
