/*
 * Acts as a provider whose single byte, fixed at construction, picks what create returns. The
 * result can be a fixed string, a fresh signal object, an EventCodes triple, a new random UUID
 * string, or a value read from the ads configuration. Cases 11, 24 and 27 build on the shared
 * ListFuture in AdConfigHolder and check it is non-null first, so those cases fail while it is
 * unset. Cases 3, 5, 6 and 7 return null.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.zzt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public final class AdObjectFactory implements Provider4 {
    /**
     * Selector for create: each value from 0 to 28 has its own case, and any other value falls to
     * the default branch.
     */
    public final byte data;

    public AdObjectFactory(byte data) {
        this.data = data;
    }

    @Override
    public final Object create() {
        switch (this.data) {
            case 0:
                return "interstitial";
            case 1:
                return AdStage.AD_LOADER;
            case 2:
                return "native";
            case 3:
                return null;
            case 4:
                return new AdSizeSignal();
            case 5:
                return null;
            case 6:
                return null;
            case 7:
                return null;
            case 8:
                return new AppInfoSignal();
            case 9:
                return new DeviceInfoSignal();
            case 10:
                return new NetworkSignal();
            case 11:
                // Cases 11, 24 and 27 all read this same static future, so the signals they build
                // share one instance.
                ListFuture listFuture = AdConfigHolder.shared;
                Preconditions5.checkNotNull(listFuture);
                return new AsyncSignal(listFuture);
            case 12:
                return new EventCodes(11, 12, 1007);
            case 13:
                return new EventCodes(19, 20, 1008);
            case 14:
                return new EventCodes(13, 14, 1004);
            case 15:
                return new EventCodes(1001, 1002, 1003);
            case 16:
                return new EventCodes(15, 16, 1005);
            case 17:
                return new EventCodes(17, 18, 1006);
            case 18:
                return new TimingSignal("", SignalKind.SIGNALS);
            case 19:
                return new TimingSignal("t_load_as", SignalKind.PRELOADED_LOADER);
            case 20:
                return new LocaleSignal();
            case 21:
                return new ScreenSignal();
            case 22:
                // A new UUID is generated on every call, so two creates with selector 22 yield
                // different strings.
                zzt.zzc();
                String uuid = UUID.randomUUID().toString();
                Preconditions5.checkNotNull(uuid);
                return uuid;
            case 23:
                return new MemorySignal();
            case 24:
                ListFuture listFuture2 = AdConfigHolder.shared;
                Preconditions5.checkNotNull(listFuture2);
                return new BackgroundSignal(listFuture2);
            case 25:
                return new ConsentSignal();
            case 26:
                return new VersionSignal();
            case 27:
                ListFuture listFuture3 = AdConfigHolder.shared;
                Preconditions5.checkNotNull(listFuture3);
                return new ExecutorSignal(listFuture3, (byte) 0);
            case 28:
                ConfigFlag listFlag = AdConfigKeys.COMMA_LIST_FLAG;
                String str2 = (String) zzba.zzc().a(listFlag);
                // An empty flag gives a new empty list, because splitting "" would give one empty
                // element. Otherwise the flag is read again and split on commas, so "a,b" becomes
                // a fixed-size two-element list.
                List asList = str2.isEmpty() ? new ArrayList() : Arrays.asList(((String) zzba.zzc().a(listFlag)).split(","));
                Preconditions5.checkNotNull(asList);
                return asList;
            default:
                ConfigFlag baseFlag = AdConfigKeys.BASE_FLAG;
                // Any selector outside 0 to 28, including negative byte values, lands here.
                return zzba.zzb().a();
        }
    }
}
