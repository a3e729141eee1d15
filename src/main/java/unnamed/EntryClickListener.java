package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * A click on a list entry, chosen by kind. 0: an app offered to open a link opens it (a clone
 * through the engine, another app directly). 14: a recent link is opened again. 21: an app whose
 * icon was picked is returned as "pkg".
 */
public final class EntryClickListener implements View.OnClickListener {
    public final MultiViewTypeAdapter adapter;
    public final Object entry;
    public final byte kind;

    public EntryClickListener(MultiViewTypeAdapter adapter, Object entry, byte kind) {
        this.adapter = adapter;
        this.entry = entry;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                LinkAppInfo app = (LinkAppInfo) entry;
                if (adapter.host instanceof LinkOpenListener) {
                    ((LinkOpenListener) adapter.host).openWith(app);
                }
                return;
            }
            case 14:
                ((RecentLinksHost) adapter.host).openRecentLink((RecentLink) entry);
                return;
            case 21: {
                AppCloneInfo app = (AppCloneInfo) entry;
                Activity activity = (Activity) adapter.host;
                Intent data = new Intent();
                data.putExtra("pkg", app.packageName);
                activity.setResult(Activity.RESULT_OK, data);
                activity.finish();
                return;
            }
        }
    }
}
