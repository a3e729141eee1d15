/*
 * Collects behaviour for several callback, supplier and parser interfaces into one class whose
 * byte type code picks what a call does. Shared constants, one per code, are the instances.
 * getValue reads a configuration flag chosen by the code, and onResult sends one event to a
 * listener chosen by the code. The remaining methods ignore the code: they build a JSON config,
 * destroy an ad view, or do nothing.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.internal.client.zzea;
import com.google.android.gms.ads.internal.overlay.zzr;
import com.google.android.gms.ads.internal.util.zzs;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.ads.rewarded.RewardItem;

import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public final class ProductValueSource implements ValueSupplier2, ResultCallback2, FutureResultCallback, OnUserEarnedRewardListener, JsonParser, AdResponseSource {
    /**
     * Each constant carries one fixed code, and that code alone decides which branch getValue and
     * onResult take for it.
     */
    public static final ProductValueSource TYPE_1 = new ProductValueSource((byte) 1);

    public static final ProductValueSource TYPE_2 = new ProductValueSource((byte) 2);

    public static final ProductValueSource TYPE_3 = new ProductValueSource((byte) 3);

    public static final ProductValueSource TYPE_4 = new ProductValueSource((byte) 4);

    public static final ProductValueSource TYPE_5 = new ProductValueSource((byte) 5);

    public static final ProductValueSource TYPE_6 = new ProductValueSource((byte) 6);

    public static final ProductValueSource TYPE_7 = new ProductValueSource((byte) 7);

    public static final ProductValueSource TYPE_8 = new ProductValueSource((byte) 8);

    public static final ProductValueSource TYPE_9 = new ProductValueSource((byte) 9);

    public static final ProductValueSource TYPE_10 = new ProductValueSource((byte) 10);

    public static final ProductValueSource TYPE_11 = new ProductValueSource((byte) 11);

    public static final ProductValueSource TYPE_12 = new ProductValueSource((byte) 12);

    public static final ProductValueSource TYPE_14 = new ProductValueSource((byte) 14);

    public static final ProductValueSource TYPE_15 = new ProductValueSource((byte) 15);

    public static final ProductValueSource TYPE_16 = new ProductValueSource((byte) 16);

    public static final ProductValueSource TYPE_17 = new ProductValueSource((byte) 17);

    public static final ProductValueSource TYPE_18 = new ProductValueSource((byte) 18);

    public static final ProductValueSource TYPE_19 = new ProductValueSource((byte) 19);

    public static final ProductValueSource TYPE_21 = new ProductValueSource((byte) 21);

    public static final ProductValueSource TYPE_23 = new ProductValueSource((byte) 23);

    public static final ProductValueSource TYPE_24 = new ProductValueSource((byte) 24);

    public static final ProductValueSource TYPE_25 = new ProductValueSource((byte) 25);

    public static final ProductValueSource TYPE_26 = new ProductValueSource((byte) 26);

    public static final ProductValueSource TYPE_27 = new ProductValueSource((byte) 27);

    public static final ProductValueSource TYPE_28 = new ProductValueSource((byte) 28);

    public static final ProductValueSource TYPE_29 = new ProductValueSource((byte) 29);

    public ProductValueSource(byte b) {
        this.type = b;
    }

    /**
     * Returns a one-element set pairing the listener with its executor when the listener-set flag
     * reads true, and otherwise the immutable empty set. Unboxing the flag throws if it holds
     * null.
     */
    public static final Set createOptionalSet(AdEventSink listener, ListeningExecutorService executor) {
        if ((Boolean) AdFeatureFlags.listenerSetEnabled.currentValue()) {
            return Collections.singleton(new ListenerPair(listener, executor));
        }
        return Collections.EMPTY_SET;
    }

    /**
     * Ignores the type code and wraps the given JSON object in a new JsonAdConfig.
     */
    @Override
    public Object parse(JSONObject jSONObject) {
        return new JsonAdConfig(jSONObject);
    }

    /**
     * Earned rewards are ignored for every type code.
     */
    @Override
    public void onUserEarnedReward(RewardItem item) {
    }

    /**
     * Codes 1, 2, 3 and 18 return a Long; 7, 19, 21 and 26 return an int narrowed from a Long; 15
     * and 24 return a String; 27 and every unlisted code return a Boolean.
     */
    @Override
    public Object getValue() {
        switch (this.type) {
            case 1: {
                List list = FlagRegistry.entries;
                AdFlagSupplier.instance.get();
                Long l = (Long) AdFlags.requestTimeout.value();
                // getClass() throws NullPointerException when the flag holds no value, so this
                // case never returns null.
                l.getClass();
                return l;
            }
            case 2: {
                List list = FlagRegistry.entries;
                AdFlagSupplier.instance.get();
                Long l = (Long) AdFlags.loadTimeout.value();
                l.getClass();
                return l;
            }
            case 3: {
                List list = FlagRegistry.entries;
                AdFlagSupplier.instance.get();
                Long l = (Long) AdFlags.cacheExpiry.value();
                l.getClass();
                return l;
            }
            // Codes other than 1 to 3 are matched again by this second switch on the same field.
            default:
                switch (this.type) {
                    case 7: {
                        List list = FlagRegistry.entries;
                        AdFlagSupplier.instance.get();
                        // The cast keeps only the low 32 bits of the Long, so a stored value of
                        // 4294967297 comes back as 1.
                        return (int) ((Long) AdFlags.maxAdCount.value()).longValue();
                    }
                    case 15: {
                        List list = FlagRegistry.entries;
                        AdFlagSupplier.instance.get();
                        return (String) AdFlags.configName.value();
                    }
                    case 18: {
                        List list = FlagRegistry.entries;
                        ClientFlagSupplier.instance.get();
                        // Unlike the other cases, this code reads from the client flag set rather
                        // than the ad flag set.
                        Long l = (Long) ClientFlags.refreshInterval.value();
                        l.getClass();
                        return l;
                    }
                    case 19: {
                        List list = FlagRegistry.entries;
                        AdFlagSupplier.instance.get();
                        return (int) ((Long) AdFlags.maxRetries.value()).longValue();
                    }
                    case 21: {
                        List list = FlagRegistry.entries;
                        AdFlagSupplier.instance.get();
                        return (int) ((Long) AdFlags.maxQueueSize.value()).longValue();
                    }
                    case 24: {
                        List list = FlagRegistry.entries;
                        AdFlagSupplier.instance.get();
                        return (String) AdFlags.experimentLabel.value();
                    }
                    case 26: {
                        List list = FlagRegistry.entries;
                        AdFlagSupplier.instance.get();
                        return (int) ((Long) AdFlags.maxBatchSize.value()).longValue();
                    }
                    case 27: {
                        List list = FlagRegistry.entries;
                        AdFlagSupplier.instance.get();
                        Boolean b = (Boolean) AdFlags.optionalFeatureEnabled.value();
                        b.getClass();
                        return b;
                    }
                    // Codes not matched above, such as 4 or 29, end here. The cast throws
                    // ClassCastException if the supplier's delegate holds another type.
                    default: {
                        List list = FlagRegistry.entries;
                        FeatureFlags flags = (FeatureFlags) FeatureFlagSupplier.instance.delegate.value;
                        Boolean b = (Boolean) FeatureFlags.enabled.value();
                        b.getClass();
                        return b;
                    }
                }
        }
    }

    /**
     * Ignores the type code and destroys the given ad view. Any other kind of object makes the
     * cast throw ClassCastException.
     */
    @Override
    public void onSuccess(Object adView) {
        ((DisposableAdView) adView).destroy();
    }

    /**
     * The listener must be of the type its case casts to. Any code without a case, such as 17,
     * calls onVideoStart on a video lifecycle callback.
     */
    @Override
    public void onResult(Object listener) {
        switch (this.type) {
            case 4:
                ((AdDisplayListener) listener).onDisplayed();
                break;
            case 5:
                ((AdVisibilityListener) listener).onShown();
                break;
            case 6:
                ((AdVisibilityListener) listener).onHidden();
                break;
            case 8:
                ((zzr) listener).zzdW();
                break;
            case 9:
                ((zzr) listener).zzdz();
                break;
            case 10:
                // Locking the callback makes the on-screen check and the choice between refreshing
                // and rescheduling one step for that callback.
                synchronized ((RefreshCallback) listener) {
                    AdRefreshController controller = ((RefreshCallback) listener).controller;
                    boolean onScreen = false;
                    ViewParent parent = controller.adView.getParent();
                    // An ad whose parent is not a View counts as off screen. That includes an ad
                    // with no parent, since null is never an instance of View.
                    if (!(parent instanceof View)) {
                        onScreen = false;
                    } else {
                        View view = (View) parent;
                        zzt.zzc();
                        if (zzs.zzab(view, view.getContext())) {
                            onScreen = true;
                        }
                    }
                    // When the ad is on screen it refreshes at once. Otherwise a refresh is
                    // scheduled after the interval currently stored in the settings.
                    if (onScreen) {
                        controller.refreshNow();
                    } else {
                        RefreshScheduler scheduler = controller.refreshScheduler;
                        RefreshSettings settings = controller.refreshSettings;
                        int interval;
                        // The interval is copied while holding the settings' own lock, and
                        // schedule is called after that lock is released.
                        synchronized (settings) {
                            interval = settings.interval;
                        }
                        scheduler.schedule(interval);
                    }
                }
                break;
            case 11:
                ((AdImpressionListener) listener).onImpression();
                break;
            case 12:
                ((AdClickListener) listener).onClicked();
                break;
            // Reports the fixed error label MalformedJson no matter what caused the call.
            case 13:
                ((AdErrorReporter) listener).reportError("MalformedJson");
                break;
            case 14:
                ((AdLoadListener) listener).onLoaded();
                break;
            case 16:
                ((AdCloseListener) listener).onClosed();
                break;
            default:
                ((VideoController.VideoLifecycleCallbacks) listener).onVideoStart();
                break;
        }
    }

    /**
     * Failures are ignored for every type code.
     */
    @Override
    public void onFailure(Throwable th) {
    }

    /**
     * Returns null for every type code.
     */
    @Override
    public zzea getClient() {
        return null;
    }

    /**
     * Set only in the constructor and never changed, so a shared constant always behaves the same
     * way.
     */
    public final byte type;
}
