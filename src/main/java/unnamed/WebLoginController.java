package unnamed;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Title bar of the web view stub while a page loads: the progress bar shows from the start of a
 * load until it finishes or fails; a tap on the back button runs onBack.
 */
public final class WebLoginController {
    public final View toolbar;
    public final TextView titleView;
    public final View backButton;
    public final ProgressBar progressBar;
    public Runnable onBack;

    public WebLoginController(View toolbar, TextView titleView, View backButton, ProgressBar progressBar, Runnable onBack) {
        this.toolbar = toolbar;
        this.titleView = titleView;
        this.backButton = backButton;
        this.progressBar = progressBar;
        this.onBack = onBack;
    }

    public final void setup() {
        toolbar.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        backButton.setOnClickListener(v -> {
            if (onBack != null) {
                onBack.run();
            }
        });
    }

    public final void onLoadStarted() {
        progressBar.setVisibility(View.VISIBLE);
    }

    public final void onLoadFinished() {
        progressBar.setVisibility(View.GONE);
    }

    public final void onLoadFailed(String url) {
        progressBar.setVisibility(View.GONE);
    }
}
