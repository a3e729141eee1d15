package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** The character sets a QR text is encoded with (ActivityRouter kind 8): ISO-8859-1 first, then what the text needs. */
public final class QrTextEncoderSet {
    private static final String[] CANDIDATES = {"ISO-8859-2", "ISO-8859-3", "ISO-8859-4", "ISO-8859-5", "ISO-8859-6",
            "ISO-8859-7", "ISO-8859-8", "ISO-8859-9", "ISO-8859-10", "ISO-8859-11", "ISO-8859-13", "ISO-8859-14",
            "ISO-8859-15", "ISO-8859-16", "windows-1250", "windows-1251", "windows-1252", "windows-1256", "Shift_JIS"};
    public final CharsetEncoder[] encoders;
    public final int priorityIndex;

    public QrTextEncoderSet(String text, Charset priority) {
        List<CharsetEncoder> list = new ArrayList<>();
        list.add(StandardCharsets.ISO_8859_1.newEncoder());
        boolean needUnicode = false;
        for (int i = 0; i < text.length(); i++) {
            String c = String.valueOf(text.charAt(i));
            boolean done = false;
            for (CharsetEncoder e : list) {
                if (e.canEncode(c)) { done = true; break; }
            }
            for (int k = 0; !done && k < CANDIDATES.length; k++) {
                if (!Charset.isSupported(CANDIDATES[k])) continue;
                CharsetEncoder e = Charset.forName(CANDIDATES[k]).newEncoder();
                if (e.canEncode(c)) { list.add(e); done = true; }
            }
            if (!done) needUnicode = true;
        }
        if (needUnicode) {
            list.add(StandardCharsets.UTF_8.newEncoder());
            list.add(StandardCharsets.UTF_16BE.newEncoder());
        }
        int pi = -1;
        if (priority != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).charset().equals(priority)) pi = i;
            }
            if (pi < 0) { list.add(priority.newEncoder()); pi = list.size() - 1; }
        }
        this.encoders = list.toArray(new CharsetEncoder[0]);
        this.priorityIndex = pi;
    }
}
