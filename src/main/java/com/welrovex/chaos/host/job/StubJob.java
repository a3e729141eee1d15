/*
 * Holds the value side of the job table: the stub id registered with the system, the service name
 * to report back to the app, and optional extras. As a Parcelable it writes an int id, a string
 * name, an int presence flag, and the bundle only when the flag is non-zero.
 */
package com.welrovex.chaos.host.job;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.PersistableBundle;

public class StubJob implements Parcelable {
    /**
     * Id used with the system JobScheduler; findEntryByStubId matches table entries on it.
     */
    public int stubJobId;

    /**
     * Class name combined with the key's package name to rebuild the app's ComponentName.
     */
    public String serviceName;
    public PersistableBundle extras;


    public StubJob(int stubJobId, String serviceName, PersistableBundle extras) {
        this.stubJobId = stubJobId;
        this.serviceName = serviceName;
        this.extras = extras;
    }

    @Override
    public String toString() {
        return "StubJob{" +
                "stubJobId=" + stubJobId +
                ", serviceName='" + serviceName + '\'' +
                ", extras=" + extras +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.stubJobId);
        dest.writeString(this.serviceName);
        // The presence flag lets null extras round-trip, since the reader checks it before reading
        // a bundle.
        if (this.extras != null) {
            dest.writeInt(1);
            dest.writePersistableBundle(this.extras);
        } else {
            dest.writeInt(0);
        }
    }

    /**
     * Must read fields in the same order writeToParcel writes them, or saved tables load out of
     * step.
     */
    public StubJob(Parcel in) {
        this.stubJobId = in.readInt();
        this.serviceName = in.readString();
        int hasExtras = in.readInt();
        if (hasExtras != 0) {
            this.extras = in.readPersistableBundle();
        }
    }

    public static final Creator<StubJob> CREATOR = new Creator<StubJob>() {
        @Override
        public StubJob createFromParcel(Parcel source) {
            return new StubJob(source);
        }

        @Override
        public StubJob[] newArray(int size) {
            return new StubJob[size];
        }
    };
}
