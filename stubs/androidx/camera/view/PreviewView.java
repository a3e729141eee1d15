// Stand-in for CameraX's PreviewView (androidx.camera is not served): the frame the camera preview
// is drawn into. No camera runs here, so it stays empty.
package androidx.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.lifecycle.MutableLiveData;

public class PreviewView extends FrameLayout {
    /** The preview's stream state (idle or streaming), for observers. */
    public final MutableLiveData<Object> previewStreamState = new MutableLiveData<>();

    public PreviewView(Context context) {
        this(context, null);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Posts the new stream state (from any thread). */
    public void updatePreviewStreamState(Object state) {
        previewStreamState.postValue(state);
    }
}
