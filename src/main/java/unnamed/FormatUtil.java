package unnamed;

import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;

import com.daldato.cloneapp.filetransfer.FileTransferSenderActivity;

/**
 * View helpers of the sender screen.
 */
public final class FormatUtil {
    public static View findChildViewById(int id, View root) {
        return root.findViewById(id);
    }

    /**
     * True while the photo detail view was opened with an animated change that must be undone.
     */
    public static boolean shouldReset(FileTransferSenderActivity activity) {
        return activity.valueActive;
    }

    public static void applyTransition(ViewGroup root, FileTransferSenderActivity activity) {
        TransitionManager.beginDelayedTransition(root);
    }
}
