package com.daldato.cloneapp.widget;

import androidx.fragment.app.Fragment;

/**
 * A page of a view pager that loads its data the first time it is shown, not when it is created.
 */
public abstract class LegacyLazyFragment extends Fragment {
    private boolean loaded;

    protected abstract void onLazyLoad();

    @Override
    public void onResume() {
        super.onResume();
        if (!loaded) {
            loaded = true;
            onLazyLoad();
        }
    }
}
