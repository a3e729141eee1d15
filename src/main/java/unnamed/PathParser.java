package unnamed;

/** Makes FilePaths from text. */
public final class PathParser {
    private PathParser() {
    }

    public static FilePath toPath(String text, boolean normalize) {
        Buffer2 buffer = new Buffer2();
        buffer.writeUtf8(text);
        return PathHelper.buildPath(buffer, normalize);
    }
}
