package unnamed;

import android.view.View;

/** kind 0: the browser's page-load bar shows progress (target is BrowserHomeFragment); it hides at 100. */
public final class UiUpdateTask implements Runnable {
    public final byte kind;
    public final Object target;
    public final int value;

    public UiUpdateTask(Object target, int value, byte kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
        if (kind == 0) {
            BrowserHomeFragment fragment = (BrowserHomeFragment) target;
            BrowserHomeBinding binding = fragment.binding;
            if (binding == null || !fragment.isAdded()) {
                return;
            }
            binding.pbWebview.setProgress(value);
            binding.pbWebview.setVisibility(value >= 100 ? View.GONE : View.VISIBLE);
        }
    }
}
