/*
 * Contract for an Activity host: it exposes the Activity, starts activities for a result, and
 * registers and looks up HostComponent objects by key.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

public interface ActivityHost {
    /**
     * 获取宿主 Activity
     */
    Activity getHostActivity();

    /**
     * 启动 Activity
     */
    void startActivityForResult(Intent intent, int requestCode);

    void register(String key, HostComponent fragment);

    HostComponent findFragment(Class clazz, String key);
}
