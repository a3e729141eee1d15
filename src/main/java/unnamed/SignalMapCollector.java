package unnamed;

import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.Set;

public final class SignalMapCollector {
    public final SignalEnvironment environment;
    public final Set providers;

    public SignalMapCollector(SignalEnvironment environment, Set providers) {
        this.providers = providers;
        this.environment = environment;
    }

    public final HashMap collectDefaults() {
        HashMap hashMap = new HashMap();
        for (ViewHook hook : (Set<ViewHook>) this.providers) {
            hook.addDefaults(hashMap);
        }
        return hashMap;
    }

    public final HashMap collectForView(Context context, View view) {
        HashMap hashMap = new HashMap();
        for (ViewHook hook : (Set<ViewHook>) this.providers) {
            hook.addForView(hashMap, context, view);
        }
        return hashMap;
    }

    public final HashMap collectBasic() {
        HashMap hashMap = new HashMap();
        for (ViewHook hook : (Set<ViewHook>) this.providers) {
            hook.addBasic(hashMap);
        }
        return hashMap;
    }
}
