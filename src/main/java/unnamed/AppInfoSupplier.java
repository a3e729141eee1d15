package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

public final class AppInfoSupplier implements Provider4 {


    public final Provider5 appInfoSource;
    public final Provider5 packageInfoSource;
    public final Provider5 contextSource;

    public AppInfoSupplier(ScopedContextProvider appInfoSource,ScopedContextProvider packageInfoSource, ContextProvider contextSource) {
        this.appInfoSource = appInfoSource;
        this.packageInfoSource = packageInfoSource;
        this.contextSource = contextSource;
    }

    @Override
    public final AppInfoSignal zzb() {
            AppInfoSignal signal = new AppInfoSignal(
                    (ApplicationInfo) this.appInfoSource.zzb(),
                    (PackageInfo) this.packageInfoSource.zzb(),
                    ((ContextProvider) this.contextSource).getContext(),
                    (byte) 2);
        return signal;
    }
}
