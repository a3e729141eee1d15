/*
 * Sets up camera scanning around a preview view. The constructor creates a single-thread executor
 * and binds a session to the host activity. It attaches gesture detection and a touch handler to
 * the preview and registers a sensor listener. Session, gesture and sensor events come back here
 * through separate ControllerListener instances. The constructor does not set the camera field, so
 * isTorchOn answers false until it is assigned.
 */
package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;

import androidx.camera.lifecycle.LifecycleCamera;
import androidx.camera.view.PreviewView;

import com.king.camera.scan.BaseCameraScanActivity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class CameraScanController {

    public LifecycleCamera camera;

    public final PreviewView previewView;

    public CaptureParams overlay;

    public FrameProcessor frameProcessor;

    public volatile boolean analyzeImage;

    public final ExecutorService executor;

    public QrCodeAnalyzer cameraConfig;

    public final CameraSession orientationListener;

    public final ControllerTask cameraOpenBrowserModeHelper;

    public final BeepManager lightSensorHelper;

    public final SensorHelper sensorHelper;

    public final GestureHelper gestureDetector;

    public View touchView;

    public float touchX;

    public float touchY;

    public boolean isWebMode;

    public final BaseCameraScanActivity activity;

    public final BaseCameraScanActivity hostActivity;

    public BaseCameraScanActivity resultActivity;

    /**
     * Volatile, like analyzeImage and isAnalyze, so a write on one thread is seen by other threads
     * without locking.
     */
    public volatile boolean isAutoScan = true;

    public volatile boolean isAnalyze = true;

    public long lastParseTime;

    public CameraScanController(final BaseCameraScanActivity activity,
                                final BaseCameraScanActivity hostActivity,
                                final PreviewView previewView) {
        this.activity = activity;
        this.hostActivity = hostActivity;
        this.previewView = previewView;

        // A single worker thread, so submitted tasks run one at a time in submission order.
        this.executor = Executors.newSingleThreadExecutor();
        this.orientationListener = new CameraSession();

        this.orientationListener.bind(hostActivity, new ControllerListener(this));

        this.cameraOpenBrowserModeHelper = new ControllerTask(this, (byte) 2);

        this.gestureDetector = new GestureHelper(activity, new ControllerListener(this));
        previewView.setOnTouchListener(new TouchHandler(this, (byte) 1));

        this.lightSensorHelper = new BeepManager(activity.getApplicationContext());

        this.sensorHelper = (new SensorHelper(activity.getApplicationContext()));
        SensorManager sensorManager = sensorHelper.sensorManager;
        // Either the manager or the sensor may be null; registration is then skipped and the
        // constructor still completes.
        if (sensorManager != null) {
            Sensor sensor = sensorHelper.sensor;
            if (sensor != null) {
                // 3 is SensorManager.SENSOR_DELAY_NORMAL.
                sensorManager.registerListener(sensorHelper, sensor, 3);
            }
        }

        sensorHelper.listener = (new ControllerListener(this));
    }

    public boolean isTorchOn() {
        LifecycleCamera camera = this.camera;
        if (camera != null) {
            Integer intValue = camera.getCameraInfo().getTorchState().getValue();
            // The torch state LiveData may hold null before its first value, which counts as off;
            // 1 is CameraX TorchState.ON.
            if (intValue != null && intValue == 1) {
                return true;
            }
        }
        return false;
    }

}
