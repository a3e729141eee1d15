package unnamed;

import android.os.Bundle;

import androidx.activity.ComponentActivity;

import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Restores and saves the state kept for the saved state handles of an activity.
 */
public final class SavedStateController implements SavedStateOwner {

    public final SavedStateRegistry registry;
    public final LazyValue handlesProvider;
    public Bundle restoredState;
    public boolean restored;

    /**
     * @param owner the activity whose saved state handles are managed.
     */
    public SavedStateController(SavedStateRegistry registry, ComponentActivity owner) {
        // A null registry fails here with the message "savedStateRegistry".
        this.registry = Objects.requireNonNull(registry, "savedStateRegistry");
        ComponentActivityInitializer initializer = new ComponentActivityInitializer(owner, (byte) 4);
        this.handlesProvider = new LazyValue(initializer);
    }

    /**
     * Merges the state consumed from the registry into the restored state, once.
     */
    public final void performRestore() {
        // Restoring runs once until saveState clears the flag. On a key clash, registry values
        // override earlier restored ones.
        if (!restored) {
            Bundle registryBundle = registry.consumeRestoredState("androidx.lifecycle.internal.SavedStateHandlesProvider");
            Bundle bundle = new Bundle();
            // state restored earlier
            Bundle restoredBundle = restoredState;
            if (restoredBundle != null) {
                bundle.putAll(restoredBundle);
            }
            // state from the registry
            if (registryBundle != null) {
                bundle.putAll(registryBundle);
            }
            restoredState = bundle;
            restored = true;
            // Reading the value forces the lazily created handle store into existence.
            SavedStateHandlesStore handlesStore = (SavedStateHandlesStore) handlesProvider.getValue();
        }
    }

    @Override
    public final Bundle saveState() {
        Bundle outBundle = new Bundle();
        // state restored earlier
        Bundle restoredBundle = restoredState;
        if (restoredBundle != null) {
            outBundle.putAll(restoredBundle);
        }
        // state of every non-empty handle
        Set entries = ((SavedStateHandlesStore) handlesProvider.getValue()).handles.entrySet();
        for (Object elem : entries) {
            Map.Entry element = (Map.Entry) elem;
            String key = (String) element.getKey();
            Bundle state = ((SavedStateHandleEntry) element.getValue()).provider.saveState();
            if (!BundleUtils.areEqual(state, Bundle.EMPTY)) {
                outBundle.putBundle(key, state);
            }
        }
        // Clearing the flag lets the next performRestore merge again.
        restored = false;
        return outBundle;
    }


} // end of class
