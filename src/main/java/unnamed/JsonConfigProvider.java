package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;

import org.json.JSONObject;

public final class JsonConfigProvider implements Versioned {

    public final JSONObject config;

    public JsonConfigProvider(Context context) {
        this.config = JsonUtils.createInfo(context, VersionInfoParcel.forPackage());
    }
    @Override
    public final int zzb() {
        return 46;
    }
    @Override
    public final CreativeData zza() {

        if (!((Boolean) zzba.zzc().get(AdConfigKeys.JSON_SIGNAL_FLAG)).booleanValue()) {
            LoadTask loadTask =  new LoadTask(this,(byte) 2);
            return AbstractContinuation.immediateFuture(loadTask);
        }
        EmptySignal task = EmptySignal.INSTANCE;
        return AbstractContinuation.immediateFuture(task);
    }
}
