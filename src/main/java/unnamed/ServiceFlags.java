package unnamed;

import android.os.Parcel;

/** The app's metadata sent with measurement service calls: its app id and when the call was made. */
public final class ServiceFlags {
    /** Whether the service flags are on (off until the flag store says otherwise). */
    public static final FlagValue flag = FlagValue.register("measurement.service_flags.enabled", Boolean.FALSE);

    public final String appId;
    public final long eventTimestamp;

    public ServiceFlags() {
        this(null, 0L);
    }

    public ServiceFlags(String appId, long eventTimestamp) {
        this.appId = appId;
        this.eventTimestamp = eventTimestamp;
    }

    public void writeTo(Parcel parcel) {
        parcel.writeString(appId);
        parcel.writeLong(eventTimestamp);
    }
}
