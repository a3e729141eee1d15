/*
 * Touch-forwarding listener for an AppCompatSpinner's popup, with popupHelper returned as the
 * popup callback.
 */
package unnamed;

import androidx.appcompat.widget.AppCompatSpinner;

public final class SpinnerForwardingListener extends ViewForwardingListener {
    public final AppCompatSpinner spinner;
    public final PopupHelper popup;

    public SpinnerForwardingListener(AppCompatSpinner appCompatSpinner, AppCompatSpinner appCompatSpinner2, PopupHelper popupHelper) {
        // The second spinner is the view the base listener watches; the first is the one
        // onForwardingTouch acts on.
        super(appCompatSpinner2);
        this.spinner = appCompatSpinner;
        this.popup = popupHelper;
    }

    @Override
    public final ListPopup getPopupCallback() {
        return this.popup;
    }

    @Override
    public final boolean onForwardingTouch() {
        AppCompatSpinner appCompatSpinner = this.spinner;
        // Calls f.k with the spinner's text direction and alignment only when
        // getInternalPopup().a() is false; the method returns true either way.
        if (!appCompatSpinner.getInternalPopup().a()) {
            appCompatSpinner.f.k(SpinnerLayout.getTextDirection(appCompatSpinner), SpinnerLayout.getTextAlignment(appCompatSpinner));
        }
        return true;
    }
}
