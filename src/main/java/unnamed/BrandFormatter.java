package unnamed;

/** Shows an MP4 four-character code ("isom") from its int form. */
public final class BrandFormatter {
    public static String brandToString(int brand) {
        StringBuilder sb = new StringBuilder(4);
        for (int shift = 24; shift >= 0; shift -= 8) {
            sb.append((char) ((brand >>> shift) & 0xff));
        }
        return sb.toString();
    }
}
