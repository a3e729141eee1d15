package unnamed;

import com.welrovex.chaosapp.activity.WebViewActivity;

/** Kind 20: the web screen's retry, which loads its page again. */
public final class WebLoaderCallback implements Runnable, com.google.android.gms.tasks.OnCompleteListener, androidx.activity.result.ActivityResultCallback {
    public final Object target;
    public final int kind;

    public WebLoaderCallback(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    /** Kind 19: an intent was delivered; the wake lock taken for it is released. */
    @Override
    public void onComplete(com.google.android.gms.tasks.Task task) {
        if (kind == 19) PathUtils.completeWakefulIntent((android.content.Intent) target);
    }

    @Override
    public void run() {
        if (kind == 20) ((WebViewActivity) target).binding.webView.reload();
    }

    /** Kind 11: the compress picker's gallery result; a picked video (a Uri) is copied into the work folder off the main thread. */
    @Override
    public void onActivityResult(Object result) {
        if (kind == 11 && result != null) {
            ScanBuffer.getInstance().execute(new DispatchTask4(target, result, (byte) 25));
        }
    }
}
