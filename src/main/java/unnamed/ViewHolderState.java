/*
 * Mutable holder pairing one view with its presenter, title, config and state.
 */
package unnamed;

import android.view.View;

public final class ViewHolderState {
    public View view;

    public ViewPresenter presenter;

    public String title;

    public ViewConfig config;

    public ViewState state;

}
