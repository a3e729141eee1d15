/*
 * Decodes a binary payload into timed entries, choosing the format by the type byte given at
 * construction. Type 0 walks a bit-packed section of length-prefixed entries and nested tag–length
 * records, collecting a language and a role for each entry. Every other type reads two strings,
 * two longs and a trailing byte payload into one event entry. Type 0 returns null on the wrong
 * first byte or when no entry has both values.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

public final class TrackParser extends ScriptArgChecks {
    /**
     * 0 selects the bit-packed track branch; any other value selects the event branch.
     */
    public final byte type;

    public TrackParser(byte type) {
        this.type = type;
    }

    @Override
    public final TimedEntries parse(DecoderInput input, ByteBuffer output) {
        switch (type) {
            case 0: {
                // get() consumes the first byte; any value other than 116 returns null.
                if (output.get() == 116) {
                    byte[] byteArray = output.array();
                    int size = output.limit();
                    BitReader data = new BitReader(byteArray, size);
                    data.skipBits(12);
                    int sectionLength = data.readBits(12);
                    // The loop stops 4 bytes before the end of the declared section; e.g. byte
                    // position 3 and section length 40 give end 39.
                    int end = data.getBytePosition() + sectionLength - 4;
                    data.skipBits(44);
                    // A 12-bit length is read and that many bytes are skipped.
                    data.skipBytes(data.readBits(12));
                    data.skipBits(16);

                    ArrayList<TrackEntry> tracks = new ArrayList<>();
                    while (data.getBytePosition() < end) {
                        data.skipBits(48);
                        // This local shadows the field: it is the entry's own 8-bit value and goes
                        // into its TrackEntry.
                        int type = data.readBits(8);
                        data.skipBits(4);
                        int entryLength = data.readBits(12);
                        int ESEnd = data.getBytePosition() + entryLength;
                        String language = null;
                        String role = null;
                        while (data.getBytePosition() < ESEnd) {
                            int tagByte = data.readBits(8);
                            int length = data.readBits(8);
                            int dataEnd = data.getBytePosition() + length;
                            if (tagByte == 2) {
                                int lang = data.readBits(16);
                                data.skipBits(8);
                                // Only the value 3 is parsed; each record is a length-prefixed
                                // ASCII name and then a count of length-prefixed items that are
                                // skipped, so a later record overwrites language.
                                if (lang == 3) {
                                    while (data.getBytePosition() < dataEnd) {
                                        int langNameLength = data.readBits(8);
                                        byte[] D = new byte[langNameLength];
                                        data.readBytes(langNameLength, D);
                                        language = new String(D, StandardCharsets.US_ASCII);
                                        int tracks_loop = data.readBits(8);
                                        for (int j = 0; j < tracks_loop; ++j) {
                                            data.skipBytes(data.readBits(8));
                                        }
                                    }
                                }
                            } else if (tagByte == 21) {
                                byte[] roleByteArray = new byte[length];
                                data.readBytes(length, roleByteArray);
                                role = new String(roleByteArray, StandardCharsets.US_ASCII);
                            }
                            // setPosition takes bits, hence * 8; jumping to the recorded end skips
                            // unread bytes whichever tag branch ran.
                            data.setPosition(dataEnd * 8);
                        }
                        data.setPosition(ESEnd * 8);
                        // An entry is kept only when both strings were found; its label joins them
                        // with no separator.
                        if (language != null && role != null) {
                            tracks.add(new TrackEntry(type, language + role));
                        }
                    }
                    return tracks.isEmpty() ? null : new TimedEntries(tracks);
                }
                return null;
            }
            default: {
                PacketBuffer buffer=new PacketBuffer(output.array(),output.limit());
                String code=buffer.readString();
                // requireNonNull throws NullPointerException if the buffer yields no string.
                Objects.requireNonNull(code);
                String cl=buffer.readString();
                Objects.requireNonNull(cl);
                long presentationTimeUs=buffer.readLong();
                long durationUs=buffer.readLong();
                // Everything after the two longs, from the buffer's position up to its limit,
                // becomes the event's payload.
                byte[] byteArray=Arrays.copyOfRange(buffer.data,buffer.position,buffer.limit);
                PluginCallbacks[] metadata={new EventEntry(code,cl,presentationTimeUs,durationUs,byteArray)};
                return new TimedEntries(metadata);
            }
        }


    }
}
