package unnamed;

import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;

import com.daldato.cloneapp.filetransfer.FileTransferSenderActivity;

/**
 * View helpers of the sender screen.
 */
public final class FormatUtil {
    public static View findChildViewById(int id, View root) {
        return root.findViewById(id);
    }

    /**
     * True while the photo detail view was opened with an animated change that must be undone.
     */
    public static boolean shouldReset(FileTransferSenderActivity activity) {
        return activity.detailTransitionShown;
    }

    public static void applyTransition(ViewGroup root, FileTransferSenderActivity activity) {
        TransitionManager.beginDelayedTransition(root);
    }

    /** The template with each %s replaced by the next argument; extra arguments are appended in [ ]. */
    public static String format(String template, Object... args) {
        return com.google.common.base.Strings.lenientFormat(template, args);
    }

    /**
     * A pack file's key without its version: the path in lower case with the last run of digits of
     * its file name (before the extension) taken out, so "Pak_12.utoc" and "pak_13.utoc" share one
     * key.
     */
    public static String normalizeKey(String path) {
        String lower = path.toLowerCase(java.util.Locale.ROOT);
        int[] run = versionRun(lower);
        return run == null ? lower : lower.substring(0, run[0]) + lower.substring(run[1]);
    }

    /** The version in a pack file's name (the last run of digits before the extension), 0 when none. */
    public static long parseVersion(String name) {
        int[] run = versionRun(name);
        if (run == null) {
            return 0L;
        }
        try {
            return Long.parseLong(name.substring(run[0], run[1]));
        } catch (NumberFormatException e) {
            return Long.MAX_VALUE;
        }
    }

    private static int[] versionRun(String path) {
        int nameStart = path.lastIndexOf('/') + 1;
        int dot = path.lastIndexOf('.');
        int end = dot > nameStart ? dot : path.length();
        for (int i = end - 1; i >= nameStart; i--) {
            if (Character.isDigit(path.charAt(i))) {
                int start = i;
                while (start > nameStart && Character.isDigit(path.charAt(start - 1))) {
                    start--;
                }
                return new int[]{start, i + 1};
            }
        }
        return null;
    }

    /**
     * Plans a patch of local into the new file of newSize bytes described by descriptor. The
     * descriptor (big-endian) is the block size, then the MD5 (16 bytes) of each block of the new
     * file in order. A new block whose MD5 matches a block of the local file (cut at the same block
     * size) is reused: {local offset, new offset, length} goes to reuse; any other is fetched:
     * {offset, length} goes to fetch. This format carries no extra entries or patch data.
     */
    public static void buildPatchPlan(java.io.File local, byte[] descriptor, long newSize, java.util.ArrayList reuse,
                                      java.util.ArrayList fetch, java.util.ArrayList extra, byte[][] patchData) throws java.io.IOException {
        java.nio.ByteBuffer desc = java.nio.ByteBuffer.wrap(descriptor);
        int blockSize = desc.getInt();
        if (blockSize <= 0) {
            throw new java.io.IOException("bad descriptor block size " + blockSize);
        }
        java.util.HashMap localBlocks = new java.util.HashMap();
        java.io.RandomAccessFile in = new java.io.RandomAccessFile(local, "r");
        try {
            long localLength = in.length();
            byte[] buf = new byte[blockSize];
            for (long off = 0; off < localLength; off += blockSize) {
                int len = (int) Math.min(blockSize, localLength - off);
                in.seek(off);
                in.readFully(buf, 0, len);
                String key = md5Hex(buf, len) + ":" + len;
                if (!localBlocks.containsKey(key)) {
                    localBlocks.put(key, off);
                }
            }
        } finally {
            in.close();
        }
        byte[] md5 = new byte[16];
        for (long off = 0; off < newSize; off += blockSize) {
            int len = (int) Math.min(blockSize, newSize - off);
            desc.get(md5);
            Long localOffset = (Long) localBlocks.get(toHex(md5) + ":" + len);
            if (localOffset != null) {
                reuse.add(new long[]{localOffset, off, len});
            } else {
                fetch.add(new long[]{off, len});
            }
        }
        patchData[0] = null;
    }

    private static String md5Hex(byte[] data, int len) {
        try {
            java.security.MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
            digest.update(data, 0, len);
            return toHex(digest.digest());
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 15, 16)).append(Character.forDigit(b & 15, 16));
        }
        return sb.toString();
    }

    /**
     * The entries of a remote pack from its descriptor: the pack's ZIP central directory records.
     * The local header size is taken as 30 + name length + extra length of each record.
     */
    public static java.util.ArrayList parseDescriptor(byte[] descriptor) throws java.io.IOException {
        java.nio.ByteBuffer cd = java.nio.ByteBuffer.wrap(descriptor).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        java.util.ArrayList entries = new java.util.ArrayList();
        while (cd.remaining() >= 46 && cd.getInt(cd.position()) == 0x02014b50) {
            entries.add(readCentralRecord(cd));
        }
        if (entries.isEmpty()) {
            throw new java.io.IOException("descriptor holds no entries");
        }
        return entries;
    }

    /** The entries of a local ZIP/OBB pack, read from its central directory and local headers. */
    public static java.util.ArrayList readPackEntries(java.io.File pack) throws java.io.IOException {
        java.io.RandomAccessFile in = new java.io.RandomAccessFile(pack, "r");
        try {
            long length = in.length();
            int tail = (int) Math.min(length, 22 + 65535);
            byte[] end = new byte[tail];
            in.seek(length - tail);
            in.readFully(end);
            java.nio.ByteBuffer eb = java.nio.ByteBuffer.wrap(end).order(java.nio.ByteOrder.LITTLE_ENDIAN);
            int eocd = -1;
            for (int i = tail - 22; i >= 0; i--) {
                if (eb.getInt(i) == 0x06054b50) {
                    eocd = i;
                    break;
                }
            }
            if (eocd < 0) {
                throw new java.io.IOException("not a zip: " + pack);
            }
            long cdSize = eb.getInt(eocd + 12) & 0xffffffffL;
            long cdOffset = eb.getInt(eocd + 16) & 0xffffffffL;
            byte[] cdBytes = new byte[(int) cdSize];
            in.seek(cdOffset);
            in.readFully(cdBytes);
            java.nio.ByteBuffer cd = java.nio.ByteBuffer.wrap(cdBytes).order(java.nio.ByteOrder.LITTLE_ENDIAN);
            java.util.ArrayList entries = new java.util.ArrayList();
            byte[] local = new byte[30];
            while (cd.remaining() >= 46 && cd.getInt(cd.position()) == 0x02014b50) {
                PackEntry entry = readCentralRecord(cd);
                in.seek(entry.offset);
                in.readFully(local);
                java.nio.ByteBuffer lb = java.nio.ByteBuffer.wrap(local).order(java.nio.ByteOrder.LITTLE_ENDIAN);
                entry.headerSize = 30 + (lb.getShort(26) & 0xffff) + (lb.getShort(28) & 0xffff);
                entries.add(entry);
            }
            return entries;
        } finally {
            in.close();
        }
    }

    /** Reads one central directory record at cd's position and moves past it. */
    private static PackEntry readCentralRecord(java.nio.ByteBuffer cd) throws java.io.IOException {
        int start = cd.position();
        int nameLength = cd.getShort(start + 28) & 0xffff;
        int extraLength = cd.getShort(start + 30) & 0xffff;
        int commentLength = cd.getShort(start + 32) & 0xffff;
        PackEntry entry = new PackEntry();
        entry.crc = cd.getInt(start + 16) & 0xffffffffL;
        entry.compressedSize = cd.getInt(start + 20) & 0xffffffffL;
        entry.uncompressedSize = cd.getInt(start + 24) & 0xffffffffL;
        entry.offset = cd.getInt(start + 42) & 0xffffffffL;
        entry.dataLength = entry.compressedSize;
        byte[] name = new byte[nameLength];
        cd.position(start + 46);
        cd.get(name);
        entry.name = new String(name, "UTF-8");
        entry.headerSize = 30 + nameLength + extraLength;
        cd.position(start + 46 + nameLength + extraLength + commentLength);
        return entry;
    }
}
