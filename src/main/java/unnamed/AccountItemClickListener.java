package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.welrovex.chaos.plugin.stub.ChooseTypeAndAccountActivityStub;

/**
 * A row of an account list was tapped. Kind 2: the clone's account chooser; the row (an account or
 * the last one, "Add Account") becomes the selection and OK can be pressed.
 */
public final class AccountItemClickListener implements AdapterView.OnItemClickListener {
    public final Object host;
    public final byte kind;

    public AccountItemClickListener(Object host, byte kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (kind == 2) {
            ChooseTypeAndAccountActivityStub activity = (ChooseTypeAndAccountActivityStub) host;
            activity.selectedIndex = position;
            activity.positiveButton.setEnabled(true);
        }
    }
}
