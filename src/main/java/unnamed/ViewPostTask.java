package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.daldato.cloneapp.privacyspace.browser.webview.CVideoDetectWebView;

/**
 * Steps of the browser home (BrowserHomeFragment). 0 and 1: the open downloads list reloads (the
 * downloads changed / were reset). 2: before the tabs list opens, the current tab's picture is
 * taken on the main thread so its card shows the page as it is.
 */
public final class ViewPostTask implements Runnable {
    public final BrowserHomeFragment fragment;
    public final byte kind;

    public ViewPostTask(BrowserHomeFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    TabManager manager = TabManager.getInstance();
                    CVideoDetectWebView view = manager.getCurrentWebView();
                    if (view != null) {
                        manager.saveScreenshot(manager.currentTabId, view);
                        fragment.updateList();
                    }
                }
            });
            return;
        }
        DialogHolder presenter = fragment.downloadPresenter;
        if (presenter != null && fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            presenter.load();
        }
    }
}
