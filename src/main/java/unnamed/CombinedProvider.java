package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * Loading and error state of a web page: the loading layout shows (its content blinking) while the
 * page loads, the error layout when the main frame failed; a tap on the retry view hides the error,
 * shows loading again and runs callback (which reloads the page).
 */
public final class CombinedProvider implements View.OnClickListener {
    public final View loadingLayout;
    public final View loadingContent;
    public final View errorLayout;
    public final View retryView;
    public Runnable callback;
    public boolean failed;
    /** Set for the WorkManager role: the work database whose workspec table getWorkSpec reads. */
    public BaseDatabase database;
    /** For a provider that wraps another: the wrapped one (MultiRoleHolder2.provide reads it). */
    public Object delegate;

    public CombinedProvider(View loadingLayout, View loadingContent, View errorLayout, View retryView, Runnable callback) {
        this.loadingLayout = loadingLayout;
        this.loadingContent = loadingContent;
        this.errorLayout = errorLayout;
        this.retryView = retryView;
        this.callback = callback;
        retryView.setOnClickListener(this);
    }

    /** The WorkManager role: reads work specs from database (no views). */
    public CombinedProvider(BaseDatabase database) {
        this.loadingLayout = null;
        this.loadingContent = null;
        this.errorLayout = null;
        this.retryView = null;
        this.database = database;
    }

    /** The work spec with id (its id and state), or null when there is none. */
    public final WorkSpec getWorkSpec(String id) {
        database.assertNotSuspendingTransaction();
        android.database.Cursor cursor = database.getDatabase().rawQuery("SELECT id, state FROM workspec WHERE id=?", new String[]{id});
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            WorkSpec spec = new WorkSpec(cursor.getString(0));
            spec.state = cursor.getInt(1);
            return spec;
        } finally {
            cursor.close();
        }
    }

    public final void start() {
        errorLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        AlphaAnimation blink = new AlphaAnimation(1f, 0.3f);
        blink.setDuration(600);
        blink.setRepeatMode(Animation.REVERSE);
        blink.setRepeatCount(Animation.INFINITE);
        loadingContent.startAnimation(blink);
    }

    public final void stop() {
        loadingContent.clearAnimation();
        loadingLayout.setVisibility(View.GONE);
    }

    public final void onPageStarted() {
        failed = false;
        start();
    }

    public final void onPageFinished() {
        stop();
        errorLayout.setVisibility(failed ? View.VISIBLE : View.GONE);
    }

    public final void onReceivedError(String url) {
        failed = true;
        stop();
        errorLayout.setVisibility(View.VISIBLE);
    }

    /** The page at url failed in the web view stub: same as onReceivedError. */
    public final void loadUrl(String url) {
        onReceivedError(url);
    }

    @Override
    public final void onClick(View view) {
        failed = false;
        start();
        if (callback != null) {
            callback.run();
        }
    }
}
