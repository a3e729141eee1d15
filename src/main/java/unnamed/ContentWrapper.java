package unnamed;

import android.view.ContentInfo;

/** A built content value (a ContentInfo, through its TaggedHolder). */
public final class ContentWrapper {
    public final TaggedHolder holder;

    public ContentWrapper(TaggedHolder holder) {
        this.holder = holder;
    }

    public ContentInfo toContentInfo() {
        return holder.getContentInfo();
    }

    @Override
    public String toString() {
        return holder.toString();
    }
}
