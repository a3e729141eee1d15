/*
 * Defers creating one of two UnityAdsModule objects from the stored Context until invoke runs.
 */
package unnamed;

import android.content.Context;

import com.unity3d.services.core.di.UnityAdsModule;

public final class ModuleProvider implements Initializer {
    public final byte type;
    public final Context context;

    public ModuleProvider(Context context, byte i) {
        this.type = i;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        byte type = this.type;
        Context context = this.context;
        // Type 0 selects UnityAdsModule.a and any other value selects d. Nothing is cached, so
        // each invoke calls the factory method again.
        switch (type) {
            case 0:
                return UnityAdsModule.a(context);
            default:
                return UnityAdsModule.d(context);
        }
    }
}
