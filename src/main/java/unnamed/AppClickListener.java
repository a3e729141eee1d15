package unnamed;

import android.view.View;

/**
 * The clone button of an app in the picker's history (kind 0) or hot apps (kind 1) section:
 * clones that app. Kind 2 ("clear history") empties the history section.
 */
public final class AppClickListener implements View.OnClickListener {
    public final SectionRenderer renderer;
    public final AppEntry entry;
    public final byte kind;

    public AppClickListener(SectionRenderer renderer, AppEntry entry, byte kind) {
        this.renderer = renderer;
        this.entry = entry;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 2) {
            renderer.activity.historyApps.clear();
            View section = view.getRootView().findViewById(com.daldato.cloneapp.R.id.ll_his_area);
            if (section != null) {
                section.setVisibility(View.GONE);
            }
            return;
        }
        AppCloneInfo info = new AppCloneInfo();
        info.packageName = entry.packageName;
        info.appName = entry.appName;
        info.label = entry.appName;
        renderer.activity.cloneApp(info);
    }
}
