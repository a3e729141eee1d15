package unnamed;

/** Told that an HTML page loaded (or failed): result, code, detail and extra text. */
public interface HtmlLoadListener {
    void onResult(boolean result, int code, String detail, String extra);
}
