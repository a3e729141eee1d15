package unnamed;

import android.net.Uri;
import android.os.Bundle;

/** The optional parts of a content value under construction. */
public interface ExtrasSetter {
    void setUri(Uri uri);

    void setFlags(int flags);

    void setExtras(Bundle extras);
}
