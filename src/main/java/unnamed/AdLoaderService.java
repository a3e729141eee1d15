/*
 * Declares a Binder-style interface (it extends IInterface) through which a caller loads ads in
 * several forms, initializes with a request, a list or configs, shows and updates ads, drives
 * stop, pause, resume and destroy, and reads mapper and info objects. Most calls take an
 * ObjectWrapper callback. Load results come back through the AdapterListener or SdkListener passed
 * in, not through return values.
 */
package unnamed;

import android.os.IInterface;

import com.google.android.gms.ads.internal.client.zzea;
import com.google.android.gms.ads.internal.client.zzm;
import com.google.android.gms.ads.internal.client.zzr;

import java.util.ArrayList;
import java.util.List;

public interface AdLoaderService extends IInterface {
    /**
     * loadAd, loadSecondaryAd and loadTertiaryAd share this exact parameter list and differ only
     * in which entry point is called.
     */
    void loadAd(ObjectWrapper callback, zzm request, String value, AdapterListener listener);

    void start();

    void loadSecondaryAd(ObjectWrapper callback, zzm request, String value, AdapterListener listener);

    /**
     * The sized variants add a zzr size before the request and a second string after the first.
     */
    void loadSizedAd(ObjectWrapper callback, zzr size, zzm request, String value, String extra, AdapterListener listener);

    void initializeWithRequest(ObjectWrapper callback, zzm request, SdkListener listener, String value);

    void setFlag(boolean enabled);

    void attach(ObjectWrapper callback);

    void loadWithRequest(zzm request, String value);

    void bind(ObjectWrapper callback);

    void loadSecondarySizedAd(ObjectWrapper callback, zzr size, zzm request, String value, String extra, AdapterListener listener);

    void initializeWithList(ObjectWrapper callback, SdkListener listener, List values);

    void initializeWithConfigs(ObjectWrapper callback, AdapterCallback adapterCallback, ArrayList configs);

    /**
     * The widest load call: besides the extra string it carries AdOptions and a raw ArrayList.
     */
    void loadAdWithOptions(ObjectWrapper callback, zzm request, String value, String extra, AdapterListener listener, AdOptions options, ArrayList values);

    /**
     * The getters from here down return objects rather than reporting through a listener.
     */
    AdMapper getAdMapper();

    ViewMapper getViewMapper();

    AdapterInfo getAdapterInfo();

    ContentMapper getContentMapper();

    void show(ObjectWrapper callback);

    void update(ObjectWrapper callback);

    void loadAdWithExtra(ObjectWrapper callback, zzm request, String value, String extra, AdapterListener listener);

    void loadTertiaryAd(ObjectWrapper callback, zzm request, String value, AdapterListener listener);

    zzea getClientInfo();

    AdapterInfo getSdkInfo();

    ResponseMapper getResponseMapper();

    ObjectWrapper getCallback();

    void stop();

    void pause();

    void resume();

    void destroy();

    boolean isReady();

    boolean isInitialized();
}
