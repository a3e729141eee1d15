package unnamed;

import java.io.File;
import java.util.ArrayList;

/**
 * FilePath's byte-level rules: the separators, the root of a path ("/", "\", "\\server", "C:\"),
 * and the normalizing parse of a path's text (".." and "." resolved, separators unified).
 */
public final class PathHelper {
    public static final FrameType slash = FrameType.encodeUtf8("/");
    public static final FrameType backslash = FrameType.encodeUtf8("\\");
    public static final FrameType anySlash = FrameType.encodeUtf8("/\\");
    public static final FrameType dot = FrameType.encodeUtf8(".");
    public static final FrameType dotDot = FrameType.encodeUtf8("..");

    private PathHelper() {
    }

    /** The length of the path's root, or -1 for a relative path. */
    public static int rootEnd(FilePath path) {
        FrameType bytes = path.path;
        if (bytes.size() == 0) {
            return -1;
        }
        if (bytes.getByte(0) == '/') {
            return 1;
        }
        if (bytes.getByte(0) == '\\') {
            if (bytes.size() > 2 && bytes.getByte(1) == '\\') {
                int uncRootEnd = bytes.indexOf(backslash, 2);
                return uncRootEnd == -1 ? bytes.size() : uncRootEnd;
            }
            return 1;
        }
        if (bytes.size() > 2 && bytes.getByte(1) == ':' && bytes.getByte(2) == '\\') {
            char c = (char) bytes.getByte(0);
            if (!(c >= 'a' && c <= 'z') && !(c >= 'A' && c <= 'Z')) {
                return -1;
            }
            return 3;
        }
        return -1;
    }

    /** The separator the path uses ("/" before "\"), or null when it has none. */
    public static FrameType volumeRoot(FilePath path) {
        if (FrameType.indexOf(path.path, slash) != -1) {
            return slash;
        }
        if (FrameType.indexOf(path.path, backslash) != -1) {
            return backslash;
        }
        return null;
    }

    public static FrameType toFrameType(String separator) {
        if ("/".equals(separator)) {
            return slash;
        }
        if ("\\".equals(separator)) {
            return backslash;
        }
        throw new IllegalArgumentException("not a directory separator: " + separator);
    }

    private static boolean isSlash(byte b) {
        return b == '/' || b == '\\';
    }

    /** Parses the buffer's text as a path, resolving "." and (if normalize) ".." segments. */
    public static FilePath buildPath(Buffer2 buffer, boolean normalize) {
        byte[] bytes = buffer.readByteArray();
        Buffer2 result = new Buffer2();
        int pos = 0;
        FrameType sep = null;
        int leadingSlashCount = 0;
        while (pos < bytes.length && isSlash(bytes[pos])) {
            if (sep == null) {
                sep = bytes[pos] == '/' ? slash : backslash;
            }
            leadingSlashCount++;
            pos++;
        }
        boolean windowsUncPath = leadingSlashCount >= 2 && sep == backslash;
        if (windowsUncPath) {
            result.write(sep);
            result.write(sep);
        } else if (leadingSlashCount > 0) {
            result.write(sep);
        } else {
            int limit = -1;
            for (int i = pos; i < bytes.length; i++) {
                if (isSlash(bytes[i])) {
                    limit = i;
                    break;
                }
            }
            if (sep == null) {
                sep = limit == -1 ? toFrameType(File.separator) : (bytes[limit] == '/' ? slash : backslash);
            }
            // A volume letter and colon count only with backslash separators: "C:\" is
            // absolute on that volume, "C:" relative to it.
            boolean volume = sep == backslash && bytes.length >= 2 && bytes[1] == ':'
                    && ((bytes[0] >= 'a' && bytes[0] <= 'z') || (bytes[0] >= 'A' && bytes[0] <= 'Z'));
            if (volume) {
                int take = limit == 2 ? 3 : 2;
                result.write(bytes, 0, take);
                pos = take;
            }
        }
        boolean absolute = result.size > 0;
        ArrayList parts = new ArrayList();
        while (pos < bytes.length) {
            int end = pos;
            while (end < bytes.length && !isSlash(bytes[end])) {
                end++;
            }
            FrameType part = new FrameType(java.util.Arrays.copyOfRange(bytes, pos, end));
            pos = end < bytes.length ? end + 1 : end;
            if (part.equals(dotDot)) {
                if (absolute && parts.isEmpty()) {
                    continue;
                } else if (!normalize || parts.isEmpty() || parts.get(parts.size() - 1).equals(dotDot)) {
                    parts.add(part);
                } else if (!(windowsUncPath && parts.size() == 1)) {
                    parts.remove(parts.size() - 1);
                }
            } else if (!part.equals(dot) && part.size() != 0) {
                parts.add(part);
            }
        }
        for (int i = 0; i < parts.size(); i++) {
            if (i > 0) {
                result.write(sep);
            }
            result.write((FrameType) parts.get(i));
        }
        if (result.size == 0) {
            result.write(dot);
        }
        return new FilePath(result.readFrameType());
    }

    /** child resolved against parent: an absolute child (or one on a volume) is kept as is. */
    public static FilePath joinPaths(FilePath parent, FilePath child, boolean normalize) {
        if (rootEnd(child) != -1 || child.getVolumeLetter() != null) {
            return child;
        }
        FrameType sep = volumeRoot(parent);
        if (sep == null) {
            sep = volumeRoot(child);
        }
        if (sep == null) {
            sep = toFrameType(FilePath.separator);
        }
        Buffer2 buffer = new Buffer2();
        buffer.write(parent.path);
        if (buffer.size > 0) {
            buffer.write(sep);
        }
        buffer.write(child.path);
        return buildPath(buffer, normalize);
    }
}
