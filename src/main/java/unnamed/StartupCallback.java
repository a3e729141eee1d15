package unnamed;

import android.os.Handler;

import com.welrovex.chaosapp.activity.WebViewActivity;
import com.daldato.cloneapp.BaseActivity;
import com.daldato.cloneapp.SplashActivity;
import com.daldato.cloneapp.hide.SplashHide;
import com.daldato.cloneapp.jifen.JiFenWebViewActivity;

import java.util.Objects;

import org.json.JSONObject;

/**
 * One callback serves several screens. kind selects both the handling and the expected activity
 * type, so the activity must match kind or the casts throw ClassCastException.
 */
public final class StartupCallback
        extends ResponseCallback {
    public final BaseActivity activity;
    public final boolean showAd;
    public final byte kind;

    /**
     * startTime is not stored.
     */
    public StartupCallback(BaseActivity baseActivity, long startTime, boolean showAd, byte kind) {
        this.kind = kind;
        this.activity = baseActivity;
        this.showAd = showAd;
    }

    public StartupCallback(BaseActivity baseActivity, boolean showAd, byte kind) {
        this.kind = kind;
        this.activity = baseActivity;
        this.showAd = showAd;
    }

    @Override
    public final void onFailure(Exception exception) {
        switch (kind) {
            case 0:
                ToastUtil.showError();
                return;
            case 1: {
                SplashActivity splashActivity = (SplashActivity) activity;
                Handler handler = splashActivity.uiHandler;
                ToastUtil.showError();
                // Applies only when no user init time is recorded and no ad is shown. Two failure
                // tasks are posted, the second one second later. Otherwise startup still continues
                // on a background thread.
                if ((AppConfig.INSTANCE.lastUserInitTime == 0L) && (!showAd)) {
                    // Nothing is posted to an activity that is already finishing.
                    if (splashActivity.isFinishing()) {
                        return;
                    }
                    handler.post(new SplashFailureTask(this, (byte) 0));
                    handler.postDelayed(new SplashFailureTask(this, (byte) 1), 1000L);
                    return;
                }
                int defaultFlag = SplashActivity.DEFAULT_FLAG;
                // The flag makes the startup thread run at most once across the success and
                // failure paths.
                if (!splashActivity.startupThreadStarted) {
                    splashActivity.startupThreadStarted = true;
                    new Thread(new SplashActivityTask(splashActivity, (byte) 6)).start();
                }
                return;
            }
            case 2: {
                SplashHide splashHide = (SplashHide) activity;
                Handler handler = splashHide.splashHandler;
                ToastUtil.showError();
                AppConfig appConfig = AppConfig.INSTANCE;
                if ((appConfig.lastUserInitTime == 0L) && (!showAd)) {
                    handler.post(new SplashHideFailureTask(this, (byte) 0));
                    handler.postDelayed(new SplashHideFailureTask(this, (byte) 1), 1000L);
                    return;
                }
                int defaultState = SplashHide.DEFAULT_STATE;
                if (!splashHide.startupThreadStarted) {
                    splashHide.startupThreadStarted = true;
                    new Thread(new SplashTask(splashHide, (byte) 4)).start();
                }

                return;
            }
            default:
                ToastUtil.showError();
        }
    }

    @Override
    public final void onSuccess(Object object) {
        switch (kind) {
            // The default branch and case 0 differ only in the activity type and the task code. A
            // status of -2 suppresses the UI task.
            default: {
                JSONObject jsonObject = (JSONObject) object;
                if (-2 != ToastUtil2.getInt(jsonObject, "status")) {
                    final String res = ToastUtil2.getString(jsonObject, "err");
                    ((WebViewActivity) activity).runOnUiThread(new DeferredTask(this, res, jsonObject, (byte) 12));
                }
                return;
            }
            case 0: {
                JSONObject jsonObject = (JSONObject) object;
                if (-2 != ToastUtil2.getInt(jsonObject, "status")) {
                    final String res = ToastUtil2.getString(jsonObject, "err");
                    ((JiFenWebViewActivity) activity).runOnUiThread(new DeferredTask(this, res, jsonObject, (byte) 4));
                }
                return;
            }
            case 1: {
                JSONObject jsonObject = (JSONObject) object;
                System.currentTimeMillis();
                SplashActivity splashActivity = (SplashActivity) activity;
                // Cleared before the response is checked, so it is reset whether or not the server
                // reported an error.
                splashActivity.configRequestInFlight = false;
                final String res = ToastUtil2.getString(jsonObject, "err");
                // An empty "err" means success. Otherwise the value of "err" is used as a key for
                // the message in the same JSON.
                if (StringUtils.isEmpty(res)) {
                    AppConfig appConfig = AppConfig.INSTANCE;
                    appConfig.applyServerConfig(jsonObject);
                    ServiceConnector connector = PluginManagerClient.getInstance();
                    boolean bool = appConfig.imgEnabled;
                    connector.getClass();
                    // A failure to reach the service is swallowed so that startup still proceeds.
                    try {
                        ((IChaosManager) connector.getService()).setEnabled(bool);
                    } catch (Exception localException) {
                    }

                    if (!splashActivity.startupThreadStarted) {
                        splashActivity.startupThreadStarted = true;
                        new Thread(new SplashActivityTask(splashActivity, (byte) 6)).start();
                    }
                } else {
                    ToastUtil.show(ToastUtil2.getString(jsonObject, res));
                }
                return;
            }
            case 2: {
                JSONObject jsonObject = (JSONObject) object;
                System.currentTimeMillis();
                SplashHide splashHide = (SplashHide) activity;
                // Same handling as kind 1, for the other splash screen.
                splashHide.isRequesting = false;
                final String res = ToastUtil2.getString(jsonObject, "err");
                if (StringUtils.isEmpty(res)) {
                    AppConfig appConfig = AppConfig.INSTANCE;
                    appConfig.applyServerConfig(jsonObject);
                    Objects.toString(jsonObject);
                    ServiceConnector connector = PluginManagerClient.getInstance();
                    boolean bool = appConfig.imgEnabled;
                    connector.getClass();
                    try {
                        ((IChaosManager) connector.getService()).setEnabled(bool);
                    } catch (Exception localException1) {
                    }

                    if (!splashHide.startupThreadStarted) {
                        splashHide.startupThreadStarted = true;
                        new Thread(new SplashTask(splashHide, (byte) 4)).start();
                    }
                } else {
                    ToastUtil.show(ToastUtil2.getString(jsonObject, res));
                }
            }
        }
    }
}
