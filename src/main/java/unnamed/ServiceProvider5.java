/*
 * Acts as a tag-driven factory. get() switches on the byte fixed at construction, casts the single
 * wrapped Provider5 to the type that branch expects, pulls a dependency from it and wraps it in a
 * holder or helper object. Most branches build a new object on every call, and tag 19 returns a
 * String instead of a wrapper. buildTask() is reached only through tag 21. The provider's real
 * type must match the tag, or the first cast in that branch throws ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;
import com.google.android.gms.ads.internal.util.zzbl;
import com.google.android.gms.ads.internal.util.zzj;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.ads.nonagon.devicetier.DeviceTierManager;

import java.util.Set;
import java.util.UUID;

import org.json.JSONObject;

public final class ServiceProvider5 implements Provider4 {
    // Selects which object get() builds.
    public final byte switching_field;
    /**
     * Only upstream dependency; each branch casts it to a different type, so it must match
     * switching_field.
     */
    public final Provider5 provider;

    public ServiceProvider5(Provider5 provider5, byte b) {
        this.switching_field = b;
        this.provider = provider5;
    }

    /**
     * Builds the object for tag 21: the task gets state 1 first, then an AdService is made from
     * the context, the looper from zzt.zzs().zza() and the task itself in two argument positions,
     * and is stored back on the task, so the two reference each other.
     */
    public final LooperTask buildTask() {
        Context context = ((ContextProvider) this.provider).getContext();
        LooperTask task = new LooperTask();
        task.state = 1;
        Looper looper = zzt.zzs().zza();
        task.service = new AdService(context, looper, task, task, (byte) 2);
        return task;
    }

    @Override // unnamed.Provider4
    public final Object get() {
        byte b = this.switching_field;
        Provider5 provider5 = this.provider;
        // Tags 0 to 28 each have a branch; any other byte, including negatives since byte is
        // signed, goes to default.
        switch (b) {
            case 0:
                Context context = ((ContextProvider) provider5).getContext();
                return new zzbl(context);
            case 1:
                // Tags 1, 2, 6 and 10 build the same ServiceHelper type and differ only in the
                // byte passed (0, 1, 2, 3); ModelHolder (tags 3, 11) and ClientHolder (tags 4, 9)
                // are paired the same way.
                zzj util = ((ServiceSource) provider5).get();
                return new ServiceHelper(util, (byte) 0);
            case 2:
                zzj util2 = ((ServiceSource) provider5).get();
                return new ServiceHelper(util2, (byte) 1);
            case 3:
                ModelSource listenerSource = (ModelSource) provider5.get();
                return new ModelHolder(listenerSource, (byte) 0);
            case 4:
                ModelSource listenerSource2 = (ModelSource) provider5.get();
                return new ClientHolder(listenerSource2, (byte) 0);
            case 5:
                Context context2 = ((ContextProvider) provider5).getContext();
                return new ContextHolder(context2);
            case 6:
                zzj util3 = ((ServiceSource) provider5).get();
                return new ServiceHelper(util3, (byte) 2);
            case 7:
                DeviceTierManager deviceTierManager = (DeviceTierManager) provider5.get();
                return new DeviceTierHolder(deviceTierManager);
            case 8:
                ListenerSource listener = (ListenerSource) provider5.get();
                return new CookieHandler(listener, (byte) 1);
            case 9:
                // The provider is a LazyMessageProvider whose source context seeds a
                // MessageDescriptor; its holder gives the signal source and its contextHolder the
                // app context, combined in a TaggedHolder2 (false, 23) and then wrapped in
                // ClientHolder with tag 1.
                MessageDescriptor descriptor = MessageDescriptor.create(((LazyMessageProvider) provider5).source.getContext());
                AdSignalSource signalSource = (AdSignalSource) ((ScopedContextProvider) descriptor.holder).get();
                AppContextHolder contextHolder = (AppContextHolder) descriptor.contextHolder;
                TaggedHolder2 taggedHolder = new TaggedHolder2(contextHolder, signalSource, false, (byte) 23);
                return new ClientHolder(taggedHolder, (byte) 1);
            case 10:
                zzj util4 = ((ServiceSource) provider5).get();
                return new ServiceHelper(util4, (byte) 3);
            case 11:
                ModelSource exoPlayer = (ModelSource) provider5.get();
                return new ModelHolder(exoPlayer, (byte) 1);
            case 12:
                ConfigData adConfigHolder = ((ConfigWrapper) provider5.get()).value;
                return new ConfigSource(adConfigHolder);
            case 13:
                // Tags 13 to 16 all pair an object with the static AdConfigHolder.config; only tag
                // 13 builds its inner object, wrapping the holder's source in a SourceWrapper with
                // tag 0.
                SourceWrapper switcherImpl = new SourceWrapper((SourceHolder) ((WrapperProvider) provider5).holder.source, (byte) 0);
                AdConfigValue adConfigValue = AdConfigHolder.config;
                return new ConfiguredProvider(switcherImpl, adConfigValue);
            case 14:
                ImageLoader videoToolsManager = (ImageLoader) provider5.get();
                AdConfigValue adConfigValue2 = AdConfigHolder.config;
                return new ConfiguredProvider(videoToolsManager, adConfigValue2);
            case 15:
                ResultHolder videoDetectService = (ResultHolder) provider5.get();
                AdConfigValue adConfigValue3 = AdConfigHolder.config;
                return new ConfiguredProvider(videoDetectService, adConfigValue3);
            case 16:
                ResultHolder webResourceDetector = (ResultHolder) provider5.get();
                AdConfigValue adConfigValue4 = AdConfigHolder.config;
                return new ConfiguredProvider(webResourceDetector, adConfigValue4);
            case 17:
                return ((ExecutorModule) provider5).get();
            case 18:
                VersionInfoParcel adRequestWrapper = ((VersionProvider) provider5).getParcel();
                zzt.zzc();
                // A new random UUID and a new empty JSONObject per call give each request its own
                // identifier, with type fixed to native.
                String uuid = UUID.randomUUID().toString();
                JSONObject jSONObject = new JSONObject();
                return new VersionedRequest(uuid, adRequestWrapper, "native", jSONObject, true);
            case 19:
                // The package name is passed through Preconditions5.checkNotNull before it is
                // returned.
                String packageName = ((ContextProvider) provider5).getContext().getPackageName();
                Preconditions5.checkNotNull(packageName);
                return packageName;
            case 20:
                Context context3 = ((ContextProvider) provider5).getContext();
                AdConfigValue adConfigValue5 = AdConfigHolder.executor;
                Preconditions5.checkNotNull(adConfigValue5);
                return new ExecutorHolder(context3, adConfigValue5, (byte) 1);
            case 21:
                return buildTask();
            case 22:
                AudioAttributesSource settingsSource = ((ServiceHolder) provider5).get();
                return new TaggedHolder(settingsSource, (byte) 17);
            case 23:
                Context context4 = ((ContextProvider) provider5).getContext();
                return new StorageProvider(context4);
            case 24:
                Context context5 = ((ContextProvider) provider5).getContext();
                return new ThemeProvider(context5);
            case 25:
                Context context6 = ((ContextProvider) provider5).getContext();
                return new ResourceProvider(context6);
            case 26:
                AdRequestManager requestManager = (AdRequestManager) provider5.get();
                return new RequestProvider(requestManager);
            case 27:
                ClockSource clockSource = (ClockSource) provider5.get();
                return new ClockHolder(clockSource);
            case 28:
                return new LoaderBuilder((Set) provider5.get(), (byte) 1);
            default:
                // Because every unlisted tag lands here, an out-of-range byte still needs a
                // ContextProvider.
                AdConfigValue adConfigValue6 = AdConfigHolder.executor;
                Preconditions5.checkNotNull(adConfigValue6);
                Context context7 = ((ContextProvider) provider5).getContext();
                return new ExecutorProvider2(adConfigValue6, context7, (byte) 0);
        }
    }
}
