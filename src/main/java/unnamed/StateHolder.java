package unnamed;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;

import java.util.Collections;
import java.util.Map;

/**
 * This class has two modes. Built with no arguments, it maps tags to lifecycle callbacks. Built
 * with a key, it reads a preference whose type is given by state: 1 boolean, 2 long, 3 double,
 * anything else string.
 */
public class StateHolder {

    // The callback map, or the preference key of a preference-backed holder.
    public Object callbacks;
    /** The player flag this holder's owner drives (DispatchRunnable3 tag 0). */
    public EventController controller;


    /**
     * Callback mode only. A tag already present throws. Once onCreate2 has set state, the new
     * callback is handed over by a task posted to the main looper.
     */
    public void addCallback(String key, LifecycleCallback callback){
        final Map<String,LifecycleCallback> callbackMap = (Map<String,LifecycleCallback>) callbacks;

        if(callbackMap.containsKey(key)){
            throw new IllegalArgumentException("LifecycleCallback with tag " + key + " already added to this fragment.");
        }

        callbackMap.put(key, callback);
        if(state > 0){
            // Already created: hand the new callback over on the main thread.
            new TaskHandler(Looper.getMainLooper(), (byte) 7).post(new DeferredTask(this, callback, key, (byte) 19));
        }
    }

    public Object getValue(){
        // Preference mode only: callbacks holds the key and value holds the default.
        String key = (String) callbacks;
        Object defVal = value;
        PrefsHolder prefs = (PrefsHolder) PrefsRegistry.current.get();
        // With no current prefs, the default is returned. If suppression is set, the error is
        // reported and null is returned instead.
        if (prefs == null) {
            if (PrefsRegistry.suppressed.get() == null) {
                return defVal;
            }
            ErrorReporter.report();
            return null;
        }
        SharedPreferences sp = prefs.prefs;

        Object result;
        switch (state - 1) {
            case 0:
                boolean db = (Boolean) defVal;
                try {
                    result = sp.getBoolean(key, db);
                } catch (ClassCastException e) {
                    // A boolean kept as a string is parsed, and any text except "true" (ignoring
                    // case) gives false.
                    String s = sp.getString(key, String.valueOf(db));
                    result = Boolean.valueOf(s);
                }
                break;
            case 1:
                long dl = (Long) defVal;
                try {
                    result = sp.getLong(key, dl);
                } catch (ClassCastException e) {
                    // A value kept as an int is widened to long.
                    result = (long) sp.getInt(key, (int) dl);
                }
                break;
            case 2:
                double dd = (Double) defVal;
                try {
                    // The value is stored as a float, so precision is float's: 0.1 comes back as
                    // 0.10000000149011612.
                    result = (double) sp.getFloat(key, (float) dd);
                } catch (ClassCastException e) {
                    String s = sp.getString(key, String.valueOf(dd));
                    result = Double.valueOf(s);
                }
                break;
            default:
                result = sp.getString(key, (String) defVal);
        }
        return result;
    }

    /**
     * A null outState is ignored. Each callback saves into its own bundle under its tag.
     */
    public void onSaveInstanceState2(Bundle outState){
        if(outState != null) {
            for (Map.Entry<String, LifecycleCallback> entry : ((Map<String, LifecycleCallback>) callbacks).entrySet()) {
                Bundle childBundle = new Bundle();
                entry.getValue().onSaveInstanceState(childBundle);
                outState.putBundle(entry.getKey(),childBundle);
            }
        }
    }

    public void onCreate2(Bundle bundle){
        // Marks the holder created and keeps the bundle, so callbacks added later are still handed
        // over by addCallback.
        state = 1;
        value = bundle;

        // Each callback gets the bundle saved under its tag.
        for (Map.Entry<String, LifecycleCallback> entry : ((Map<String, LifecycleCallback>) callbacks).entrySet()) {
            LifecycleCallback value = entry.getValue();
            Bundle savedStateBundle;

            // With no saved state, every callback is created with null.
            if(bundle == null){
                savedStateBundle = null;
            }else{
                savedStateBundle = bundle.getBundle(entry.getKey());
            }

            value.onCreate(savedStateBundle);
        }
    }

    public Object value;
    public byte state;

    public void setState(int state) {
        this.state = (byte) state;
    }

    public static StateHolder ofBoolean(String key, boolean value){
        return new StateHolder(1, value, key);
    }

    public static StateHolder ofLong(long value, String key){
        return new StateHolder(2, value, key);
    }

    public StateHolder(int state, Object value, String key) {
        this.callbacks = key;
        this.value = value;
        this.state = (byte) state;
    }

    public StateHolder(){
        this.callbacks = Collections.synchronizedMap(new TagMap());
        this.state = 0;
    }

    public StateHolder(int i) {
    }
}
