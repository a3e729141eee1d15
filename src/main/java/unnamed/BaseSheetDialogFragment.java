package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/** A dialog fragment whose dialog (a bottom sheet) the subclass builds in createDialog. */
public abstract class BaseSheetDialogFragment extends DialogFragment {
    /** The dialog theme; 0 takes the sheet's default. */
    public int theme;

    public abstract Dialog createDialog();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return createDialog();
    }
}
