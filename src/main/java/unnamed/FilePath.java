package unnamed;

import java.io.File;
import java.util.ArrayList;

/**
 * Path over a byte string that accepts both '/' and '\' as separators and drive letters such as
 * "C:". Comparison, equality and hashing use the raw bytes, so "a/b" and "a\b" differ.
 */
public final class FilePath implements Comparable {
    public static final String separator;

    static {
        separator = File.separator;
    }

    public final FrameType path;

    public FilePath(FrameType path) {
        this.path = path;
    }

    public final File toFile() {
        return new File(this.path.utf8());
    }

    public final ArrayList<FrameType> getSegments() {
        ArrayList<FrameType> segments = new ArrayList<>();
        // -1 means the path has no root, so segments start at index 0.
        int index = PathHelper.rootEnd(this);
        if (index == -1) {
            index = 0;
        } else if (index < this.path.size() && this.path.getByte(index) == 92) {
            // Skip a backslash that directly follows the root.
            index++;
        }

        int size = this.path.size();
        int startPos = index;

        while (index < size) {
            // 47 is '/' and 92 is '\'. Example: "a/b\c" gives [a, b, c]. A trailing separator adds
            // no segment, but "a//b" gives [a, "", b].
            if (this.path.getByte(index) == 47 || this.path.getByte(index) == 92) {
                segments.add(this.path.substring(startPos, index));
                startPos = index + 1;
            }

            ++index;
        }

        if (startPos < this.path.size()) {
            segments.add(this.path.substring(startPos, this.path.size()));
        }

        return segments;
    }

    public final String getName() {
        FrameType name = this.path;
        // A backslash is preferred over a slash when both appear. A bare volume such as "C:" has
        // an empty name.
        int lastSeparator = FrameType.lastIndexOf(name, PathHelper.backslash);
        if (lastSeparator == -1) {
            lastSeparator = FrameType.lastIndexOf(name, PathHelper.slash);
        }

        if (lastSeparator != -1) {
            // Mask 2: the end index takes its default value.
            name = FrameType.substringWithDefaults(name, lastSeparator + 1, 0, 2);
        } else if (this.getVolumeLetter() != null && name.size() == 2) {
            name = FrameType.EMPTY;
        }

        return name.utf8();
    }

    public final Character getVolumeLetter() {
        // A drive letter counts only when the path has no backslash and byte 1 is ':' (58). '{'
        // and '[' close the ranges a-z and A-Z.
        if (FrameType.indexOf(this.path, PathHelper.backslash) == -1 && this.path.size() >= 2 && this.path.getByte(1) == 58) {
            char letter = (char) this.path.getByte(0);
            if ('a' <= letter && letter < '{' || 'A' <= letter && letter < '[') {
                return letter;
            }
        }

        return null;
    }

    public final FilePath getParent() {
        // ".", "\" and "/" have no parent.
        if (!Prefs.areEqual(this.path, PathHelper.dot) && !Prefs.areEqual(this.path, PathHelper.backslash) && !Prefs.areEqual(this.path, PathHelper.slash)) {
            FrameType dotDot = PathHelper.dotDot;
            int size = this.path.size();
            byte[] dotDotData = dotDot.data;
            // A path that is ".." or ends in a separator followed by ".." has no parent.
            if (!this.path.rangeEquals(size - dotDotData.length, dotDot, dotDotData.length)
                    || this.path.size() != 2 && !this.path.rangeEquals(this.path.size() - 3, PathHelper.backslash, 1) && !this.path.rangeEquals(this.path.size() - 3, PathHelper.slash, 1)) {
                int lastSeparator = FrameType.lastIndexOf(this.path, PathHelper.backslash);
                if (lastSeparator == -1) {
                    lastSeparator = FrameType.lastIndexOf(this.path, PathHelper.slash);
                }

                // Example: "C:\x" gives "C:\", while "C:\" itself has no parent.
                if (lastSeparator == 2 && this.getVolumeLetter() != null) {
                    if (this.path.size() != 3) {
                        // Mask 1: the begin index takes its default value.
                        return new FilePath(FrameType.substringWithDefaults(this.path, 0, 3, 1));
                    }
                } else {
                    FrameType slash = PathHelper.slash;
                    // A path such as "//x", whose only separators are the two leading slashes, has
                    // no parent.
                    if (lastSeparator == 1 && this.path.rangeEquals(0, slash, slash.size())) {
                        return null;
                    }

                    if (lastSeparator != -1 || this.getVolumeLetter() == null) {
                        if (lastSeparator == -1) {
                            return new FilePath(PathHelper.dot);
                        }
                        // Examples: "/a" gives "/", "a/b" gives "a", and "a" gives ".".
                        if (lastSeparator == 0) {
                            return new FilePath(FrameType.substringWithDefaults(this.path, 0, 1, 1));
                        }
                        return new FilePath(FrameType.substringWithDefaults(this.path, 0, lastSeparator, 1));
                    }

                    // Example: "C:x" gives "C:", while "C:" alone has no parent.
                    if (this.path.size() != 2) {
                        return new FilePath(FrameType.substringWithDefaults(this.path, 0, 2, 1));
                    }
                }
            }
        }

        return null;
    }

    @Override
    public int compareTo(Object other) {
        FilePath otherPath = (FilePath) other;
        return this.path.compareTo(otherPath.path);
    }

    public final FilePath relativize(FilePath other) {
        FrameType otherPath = other.path;
        int thisRootEnd = PathHelper.rootEnd(this);
        FilePath thisRoot = thisRootEnd == -1 ? null : new FilePath(this.path.substring(0, thisRootEnd));
        int otherRootEnd = PathHelper.rootEnd(other);
        // Both paths must have the same root, or both none. Otherwise an exception is thrown.
        if (Prefs.areEqual(thisRoot, otherRootEnd == -1 ? null : new FilePath(otherPath.substring(0, otherRootEnd)))) {
            ArrayList<FrameType> thisSegments = this.getSegments();
            ArrayList<FrameType> otherSegments = other.getSegments();
            int min = Math.min(thisSegments.size(), otherSegments.size());
            int i;
            for (i = 0; i < min && Prefs.areEqual(thisSegments.get(i), otherSegments.get(i)); i++) {
            }

            // If all segments match and the lengths are equal, the result is ".".
            if (i == min && this.path.size() == otherPath.size()) {
                return PathParser.toPath(".", false);
            }

            // A ".." left in other's remaining segments cannot be undone, so relativizing fails.
            if (otherSegments.subList(i, otherSegments.size()).indexOf(PathHelper.dotDot) == -1) {
                Buffer2 result = new Buffer2();
                // The separator comes from other's volume root, else from this path's, else from
                // the platform separator.
                FrameType delimiter = PathHelper.volumeRoot(other);
                if (delimiter == null) {
                    delimiter = PathHelper.volumeRoot(this);
                    if (delimiter == null) {
                        delimiter = PathHelper.toFrameType(separator);
                    }
                }

                int otherSize = otherSegments.size();
                // Writes one ".." per remaining segment of other, then this path's remaining
                // segments. Example: this "a/b/c" against other "a/d" gives "../b/c".
                for (int j = i; j < otherSize; j++) {
                    result.write(PathHelper.dotDot);
                    result.write(delimiter);
                }

                int thisSize = thisSegments.size();
                for (; i < thisSize; i++) {
                    result.write(thisSegments.get(i));
                    result.write(delimiter);
                }

                return PathHelper.buildPath(result, false);
            }

            ExceptionHelper.throwIllegalArgumentWithPair(this, other, "Impossible relative path to resolve: ");
            return null;
        }

        ExceptionHelper.throwIllegalArgumentWithPair(this, other, "Paths of different roots cannot be relative to each other: ");
        return null;
    }

    public final FilePath resolve(String name) {
        Buffer2 buffer = new Buffer2();
        buffer.writeUtf8(name);
        return PathHelper.joinPaths(this, PathHelper.buildPath(buffer, false), false);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FilePath && Prefs.areEqual(((FilePath) other).path, this.path);
    }

    @Override
    public int hashCode() {
        return this.path.hashCode();
    }

    @Override
    public String toString() {
        return this.path.utf8();
    }
}
