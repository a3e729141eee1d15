package unnamed;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.SearchView;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {

    public final byte kind;
    public final Object owner;

    public SpinnerSelectionListener(Object owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    private void onViewDetached(AdapterView paramAdapterView) {
    }

    private void onViewAttached(AdapterView paramAdapterView) {
    }

    public final void onItemSelected(AdapterView adapterView, View view, int position, long id) {

        switch (kind) {

            case 0:
                if (position != -1) {
                    DropDownList alertDialog = ((PopupList) owner).dropDown;
                    if (alertDialog != null) {
                        alertDialog.setListSelectionHidden(false);
                    }
                }
                break;
            default:
                ((SearchView)owner).onItemSelected(position);
                break;
        }
    }


    public final void onNothingSelected(AdapterView paramAdapterView) {

        switch (kind) {
            case 0:
            default:
                return;
            case 1:
        }
    }
}
