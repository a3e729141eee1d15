package unnamed;

import android.os.IInterface;

import com.google.android.gms.ads.internal.client.zzea;
import com.google.android.gms.ads.internal.client.zzm;
import com.google.android.gms.ads.internal.client.zzr;

import java.util.ArrayList;
import java.util.List;

public interface AdLoaderService extends IInterface {
    void loadAd(AdResponseCallback2 callback, zzm request, String value, AdapterListener listener);

    void start();

    void loadSecondaryAd(AdResponseCallback2 callback, zzm request, String value, AdapterListener listener);

    void loadSizedAd(AdResponseCallback2 callback, zzr size, zzm request, String value, String extra, AdapterListener listener);

    void initializeWithRequest(AdResponseCallback2 callback, zzm request, SdkListener listener, String value);

    void setFlag(boolean enabled);

    void attach(AdResponseCallback2 callback);

    void loadWithRequest(zzm request, String value);

    void bind(AdResponseCallback2 callback);

    void loadSecondarySizedAd(AdResponseCallback2 callback, zzr size, zzm request, String value, String extra, AdapterListener listener);

    void initializeWithList(AdResponseCallback2 callback, SdkListener listener, List values);

    void initializeWithConfigs(AdResponseCallback2 callback, AdapterCallback adapterCallback, ArrayList configs);

    void loadAdWithOptions(AdResponseCallback2 callback, zzm request, String value, String extra, AdapterListener listener, AdOptions options, ArrayList values);

    AdMapper getAdMapper();

    ViewMapper getViewMapper();

    AdapterInfo getAdapterInfo();

    ContentMapper getContentMapper();

    void show(AdResponseCallback2 callback);

    void update(AdResponseCallback2 callback);

    void loadAdWithExtra(AdResponseCallback2 callback, zzm request, String value, String extra, AdapterListener listener);

    void loadTertiaryAd(AdResponseCallback2 callback, zzm request, String value, AdapterListener listener);

    zzea getClientInfo();

    AdapterInfo getSdkInfo();

    ResponseMapper getResponseMapper();

    AdResponseCallback2 getCallback();

    void stop();

    void pause();

    void resume();

    void destroy();

    boolean isReady();

    boolean isInitialized();
}
