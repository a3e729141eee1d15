package unnamed;

import java.util.ArrayList;

/**
 * Decodes an ID3v2 tag (versions 2 to 4) into its frames: each frame keeps its id ("TIT2",
 * "APIC" ...) and its raw content. The frame predicate is kept for the caller's use.
 */
public final class TagDecoder {
    public final Object framePredicate;

    public TagDecoder(Object framePredicate) {
        this.framePredicate = framePredicate;
    }

    /** One frame of a tag. */
    public static final class Frame implements PluginCallbacks {
        public final String id;
        public final byte[] content;

        public Frame(String id, byte[] content) {
            this.id = id;
            this.content = content;
        }

        @Override
        public byte[] getData() {
            return content;
        }

        @Override
        public String toString() {
            return id;
        }
    }

    /** The frames of the tag in data[0, size), or null when it is not a valid ID3v2 tag. */
    public TimedEntries decode(int size, byte[] data) {
        if (size < 10 || data[0] != 'I' || data[1] != 'D' || data[2] != '3') {
            return null;
        }
        int version = data[3] & 0xFF;
        if (version < 2 || version > 4) {
            return null;
        }
        int flags = data[5] & 0xFF;
        int end = Math.min(size, 10 + synchSafe(data, 6));
        byte[] body = data;
        int position = 10;
        // Unsynchronisation of the whole tag (v2, v3): every FF 00 stands for FF.
        if (version < 4 && (flags & 0x80) != 0) {
            body = removeUnsynchronisation(data, end);
            end = body.length;
        }
        if ((flags & 0x40) != 0 && version >= 3 && position + 4 <= end) {
            int extendedSize = version == 3 ? readInt(body, position) + 4 : synchSafe(body, position);
            position += extendedSize;
        }
        int idLength = version == 2 ? 3 : 4;
        int headerLength = version == 2 ? 6 : 10;
        ArrayList<Frame> frames = new ArrayList<>();
        while (position + headerLength <= end) {
            // Padding starts with a zero byte.
            if (body[position] == 0) {
                break;
            }
            String id = new String(body, position, idLength, java.nio.charset.StandardCharsets.ISO_8859_1);
            int frameSize;
            if (version == 2) {
                frameSize = ((body[position + 3] & 0xFF) << 16) | ((body[position + 4] & 0xFF) << 8) | (body[position + 5] & 0xFF);
            } else if (version == 3) {
                frameSize = readInt(body, position + 4);
            } else {
                frameSize = synchSafe(body, position + 4);
            }
            int contentStart = position + headerLength;
            if (frameSize < 0 || contentStart + frameSize > end) {
                break;
            }
            byte[] content = new byte[frameSize];
            System.arraycopy(body, contentStart, content, 0, frameSize);
            frames.add(new Frame(id, content));
            position = contentStart + frameSize;
        }
        return new TimedEntries(frames);
    }

    private static int synchSafe(byte[] data, int offset) {
        return ((data[offset] & 0x7F) << 21) | ((data[offset + 1] & 0x7F) << 14) | ((data[offset + 2] & 0x7F) << 7) | (data[offset + 3] & 0x7F);
    }

    private static int readInt(byte[] data, int offset) {
        return ((data[offset] & 0xFF) << 24) | ((data[offset + 1] & 0xFF) << 16) | ((data[offset + 2] & 0xFF) << 8) | (data[offset + 3] & 0xFF);
    }

    private static byte[] removeUnsynchronisation(byte[] data, int end) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream(end);
        for (int i = 0; i < end; i++) {
            out.write(data[i]);
            if ((data[i] & 0xFF) == 0xFF && i + 1 < end && data[i + 1] == 0 && i >= 10) {
                i++;
            }
        }
        return out.toByteArray();
    }
}
