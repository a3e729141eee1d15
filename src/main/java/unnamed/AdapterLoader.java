/*
 * Sends ad loads from a mediation response to the AdapterWrapper in entry.payload, taking one of
 * two paths set by the variant byte fixed at construction. Each path reads the ad request from the
 * transaction's settings and passes the response's server parameters as a JSON string.
 * handleRequest starts a load directly, or, when the adapter is not ready, parks a CallContext on
 * the entry's listener and initializes the adapter first. handleRequestForResult instead builds an
 * AdComponent, attaches the adapter to it through a listener bridge and returns the component's
 * result.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzm;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.zze;

import java.util.concurrent.Executor;

import org.json.JSONObject;

public final class AdapterLoader implements RequestHandler {
    /**
     * Picks the branch in both request methods: 0 takes the primary/secondary load path and the
     * RTB handler, and any other value takes the initialize-first path and the RewardedAdHandler.
     */
    public final byte variant;
    public final ComponentFactory config;
    public final Context context;
    public final Executor executor;

    public AdapterLoader(Context context, Executor executor, ComponentFactory componentFactory, byte variant) {
        this.variant = variant;
        this.context = context;
        this.executor = executor;
        this.config = componentFactory;
    }

    /**
     * Reloads an already set-up adapter. A failure, including a payload that is not an
     * AdapterWrapper, lands in the outer catch and goes to zzo.zzj with the adapter key rather
     * than reaching the caller.
     */
    public static final void loadFromAdapter(AdTransaction transaction, AdResponse response, ListenerEntry entry) {
        try {
            AdapterWrapper adapterWrapper = (AdapterWrapper) entry.payload;
            zzm zzm = transaction.request.settings.adRequest;
            String json = response.serverParameters.toString();
            try {
                adapterWrapper.delegate.reloadAd(zzm, json);
                return;
            } catch (Throwable th) {
                throw new AdapterException(th);
            }
        } catch (Exception e) {
            String adapterKey = entry.key;
            int initFlag = zze.zza;
            zzo.zzj("Fail to load ad from adapter ".concat(String.valueOf(adapterKey)), e);
            return;
        }
    }

    /**
     * In variant 0 failures are caught and reported as in loadFromAdapter; an AdapterException can
     * escape only from the initializeAd call in the other variant.
     */
    @Override
    public final void handleRequest(AdTransaction transaction, AdResponse response, ListenerEntry entry) throws AdapterException {
        switch (this.variant) {
            case (byte) 0:
                JSONObject jSONObject = response.serverParameters;
                AdapterLoadListener resultCallback7 = entry.listener;
                Context context = this.context;
                try {
                    AppSettings appSettings = transaction.request.settings;
                    AdConfig formatInfo = appSettings.adConfig;
                    zzm zzm = appSettings.adRequest;
                    int b = formatInfo.adFormat;
                    AdapterWrapper adapterWrapper = (AdapterWrapper) entry.payload;
                    // Format 3 goes to loadSecondaryAd and every other format to loadPrimaryAd;
                    // both get the context wrapped in ObjectWrapperUtil and the entry's listener
                    // for the result.
                    if (b == 3) {
                        try {
                            adapterWrapper.delegate.loadSecondaryAd(new ObjectWrapperUtil(context), zzm, jSONObject.toString(), resultCallback7);
                            return;
                        } catch (Throwable th) {
                            throw new AdapterException(th);
                        }
                    }
                    try {
                        adapterWrapper.delegate.loadPrimaryAd(new ObjectWrapperUtil(context), zzm, jSONObject.toString(), resultCallback7);
                        return;
                    } catch (Throwable th2) {
                        throw new AdapterException(th2);
                    }
                } catch (Exception e) {
                    String adapterKey = entry.key;
                    int initFlag = zze.zza;
                    zzo.zzj("Fail to load ad from adapter ".concat(String.valueOf(adapterKey)), e);
                    return;
                }
            default:
                AdapterWrapper wrapper = (AdapterWrapper) entry.payload;
                // An adapter that is not ready is initialized instead of loaded, after a
                // CallContext holding this loader, the transaction, the response and the entry is
                // stored on the listener.
                if (!wrapper.isReady()) {
                    CallContext callContext = new CallContext(this, transaction, response, entry, false);
                    AdapterLoadListener listener = entry.listener;
                    DeferredListener deferredListener = (DeferredListener) listener;
                    // Set under the listener's own lock and before initializeAd runs, so it is
                    // already in place if the listener is called during initialization.
                    synchronized (deferredListener) {
                        deferredListener.pendingCall = callContext;
                    }
                    Context context2 = this.context;
                    AppSettings appSettings2 = transaction.request.settings;
                    // The same listener is also cast to RewardCallback, so it must implement both
                    // DeferredListener and RewardCallback or a cast fails.
                    RewardCallback rewardCallback = (RewardCallback) listener;
                    String jSONObject2 = response.serverParameters.toString();
                    zzm zzm2 = appSettings2.adRequest;
                    try {
                        wrapper.delegate.initializeAd(new ObjectWrapperUtil(context2), zzm2, rewardCallback, jSONObject2);
                    } catch (Throwable th3) {
                        throw new AdapterException(th3);
                    }
                } else {
                    loadFromAdapter(transaction, response, entry);
                }
                return;
        }
    }

    /**
     * Both variants build the AdComponent alike, from request info, a CallbackBundle around
     * ResourceHolder2, and the parent and module of config, which must be a ComponentBuilder; the
     * adapter joins its listener set via AdapterListenerBridge on this loader's executor.
     */
    @Override
    public final Object handleRequestForResult(AdTransaction transaction, AdResponse response, ListenerEntry entry) {
        switch (this.variant) {
            case (byte) 0:
                String adapterKey = entry.key;
                AdRequestInfo requestInfo = new AdRequestInfo(transaction, response, adapterKey);
                CallbackBundle callbackBundle = new CallbackBundle(new ResourceHolder2(this, entry, response), null, (byte) 0);
                ComponentBuilder builder = (ComponentBuilder) this.config;
                AdComponent component = new AdComponent(builder.parent, builder.module, requestInfo, callbackBundle);
                AbstractSetHolder listeners = component.listeners();
                Object payload = entry.payload;
                listeners.addListener(new AdapterListenerBridge((AdapterWrapper) payload, (byte) 0), this.executor);
                ((RtbBannerListener) entry.listener).setHandler((RtbAdHandler) component.rtbHandlerProvider.get());
                return component.result();
            default:
                String rewardedAdapterKey = entry.key;
                AdRequestInfo requestInfo2 = new AdRequestInfo(transaction, response, rewardedAdapterKey);
                CallbackBundle callbackBundle2 = new CallbackBundle(new ResourceHolder2(this, entry, response), null, (byte) 0);
                ComponentBuilder builder2 = (ComponentBuilder) this.config;
                AdComponent component2 = new AdComponent(builder2.parent, builder2.module, requestInfo2, callbackBundle2);
                AbstractSetHolder listeners2 = component2.listeners();
                Object payload2 = entry.payload;
                listeners2.addListener(new AdapterListenerBridge((AdapterWrapper) payload2, (byte) 0), this.executor);
                // The event, click, impression and reward sources are combined into a
                // RewardedAdHandler stored on the DeferredListener under its lock, the same object
                // handleRequest uses for pendingCall.
                AdEventSource eventSource = (AdEventSource) component2.eventSourceProvider.get();
                AdClickSource clickSource = (AdClickSource) component2.clickSourceProvider.get();
                AdImpressionSource impressionSource = (AdImpressionSource) component2.impressionSourceProvider.get();
                AdRewardSource rewardSource = (AdRewardSource) component2.rewardSourceProvider.get();
                DeferredListener deferredListener = (DeferredListener) entry.listener;
                RewardedAdHandler rewardedAdHandler = new RewardedAdHandler(this, impressionSource, clickSource, eventSource, rewardSource);
                synchronized (deferredListener) {
                    deferredListener.adHandler = rewardedAdHandler;
                }
                return component2.result();
        }
    }
}
