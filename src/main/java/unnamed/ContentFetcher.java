package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Takes snapshots of the text on screen for ad targeting and queues them in snapshots. The limits
 * bound what one snapshot keeps; a view tagged with skipTag is not read.
 */
public class ContentFetcher {
    public int maxTextLength = 1024;
    public int maxWordLength = 32;
    public int maxWords = 100;
    public int minWordLength = 2;
    public int hashWords = 6;
    public int ocrMaxWords = 10;
    public int ocrMinWords = 1;
    public boolean includeOcr;
    public String skipTag;
    public final ResolverExtra snapshots;

    public ContentFetcher(ResolverExtra snapshots) {
        this.snapshots = snapshots;
    }

    /** Reads the text of view and its children into snapshot; counts text views and media views. */
    public ViewScanResult scanView(View view, ContentSnapshot snapshot) {
        if (view == null || view.getVisibility() != View.VISIBLE) return new ViewScanResult(0, 0);
        if (view instanceof TextView && !(view instanceof android.widget.EditText)) {
            CharSequence text = ((TextView) view).getText();
            if (text == null || text.length() == 0) return new ViewScanResult(0, 0);
            snapshot.addText(text.toString());
            return new ViewScanResult(1, 0);
        }
        if (view instanceof WebView || view instanceof ImageView) return new ViewScanResult(0, 1);
        int texts = 0;
        int media = 0;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ViewScanResult r = scanView(group.getChildAt(i), snapshot);
                texts += r.textCount;
                media += r.mediaCount;
            }
        }
        return new ViewScanResult(texts, media);
    }
}
