/*
 * Writes gzip data into a Buffer2. The constructor puts the header in the buffering sink, and
 * write feeds each payload into a CRC32 before passing it to a raw DeflaterSink. close finishes
 * the deflate stream and appends the CRC and input size as the trailer. The Deflater, CRC and sink
 * are shared across calls and released only in close.
 */
package unnamed;

import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class GzipSink implements Sink {
   public final BufferingSink sink;
   public final Deflater deflater;
   public final DeflaterSink deflaterSink;
   public boolean closed;
   public final CRC32 crc;

   public GzipSink(Buffer2 target) {
      this.sink = new BufferingSink(target);
      // Level -1 is the default level; nowrap true gives raw deflate with no zlib header or
      // checksum, since gzip supplies its own.
      this.deflater = new Deflater(-1, true);
      this.deflaterSink = new DeflaterSink(this.sink, this.deflater);
      this.crc = new CRC32();
      Buffer2 header = this.sink.buffer;
      // gzip header: the magic as one short, method 8 for deflate, no flags, zero modification
      // time, then zero extra-flags and OS bytes.
      header.writeShort(8075);
      header.writeByte(8);
      header.writeByte(0);
      header.writeInt(0);
      header.writeByte(0);
      header.writeByte(0);
   }

   @Override
   public final void write(Buffer2 source, long byteCount) {
      if(byteCount >= 0L) {
         if(byteCount == 0L) {
            return;
         }

         ByteChunk chunk = source.head;
         long remaining = byteCount;

         // The CRC must be updated before deflaterSink.write consumes the bytes from source; e.g.
         // 10 bytes over chunks of 6 and 8 update 6, then 4.
         while(remaining > 0L) {
            int count = (int)Math.min(remaining, (long)(chunk.limit - chunk.pos));
            CRC32 checksum = this.crc;
            byte[] data = chunk.data;
            int pos = chunk.pos;
            checksum.update(data, pos, count);
            remaining -= (long)count;
            chunk = chunk.next;
         }

         this.deflaterSink.write(source, byteCount);
      } else {
         MultiPurposeHandler.throwIllegalArgumentObject(SetUtils.formatMessage(byteCount, "byteCount < 0: "));
      }
   }

   @Override
   public final void flush() {
      this.deflaterSink.flush();
   }

   @Override
   public final Timeout timeout() {
      return this.sink.delegate.timeout();
   }

   @Override
   public final void close() {
      Deflater deflater = this.deflater;
      BufferingSink sink = this.sink;
      Buffer2 buffer = sink.buffer;
      if(!this.closed) {
         Throwable error;
         try {
            DeflaterSink deflaterSink = this.deflaterSink;
            ((Deflater)deflaterSink.deflater).finish();
            deflaterSink.deflate(false);
            // gzip stores both trailer values little-endian, so each is byte-reversed before
            // writeInt; the int read count is the input size modulo 2^32.
            int crcValue = (int)this.crc.getValue();
            if(sink.closed) {
               throw new IllegalStateException("closed");
            }

            buffer.writeInt(ByteUtils.reverseBytes(crcValue));
            sink.emit();
            int bytesRead = (int)deflater.getBytesRead();
            if(sink.closed) {
               throw new IllegalStateException("closed");
            }

            buffer.writeInt(ByteUtils.reverseBytes(bytesRead));
            sink.emit();
            error = null;
         } catch (Throwable e) {
            error = e;
         }

         // Deflater and sink are released even if finishing failed. Only the first error is
         // rethrown, after closed is set, so a repeat close does nothing.
         try {
            deflater.end();
         } catch (Throwable e) {
            if(error == null) {
               error = e;
            }
         }

         try {
            sink.close();
         } catch (Throwable e) {
            if(error == null) {
               error = e;
            }
         }

         this.closed = true;
         if(error != null) {
            throw sneakyThrow(error);
         }
      }
   }

   // Rethrows any throwable without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
