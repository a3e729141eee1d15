package unnamed;

import android.content.ClipData;
import android.view.ContentInfo;

/** A view's received content: the platform ContentInfo and its source, clip and flags. */
public interface ContentInfoSource {
    ContentInfo getContentInfo();

    int getSource2();

    ClipData getClip2();

    int getFlags2();
}
