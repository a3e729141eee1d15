package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.PersistableBundle;

/**
 * A clone's job as the host schedules it: the host job id, the clone's JobService class and the
 * job's extras. Saved in job.ini after its JobKey.
 */
public final class JobRecord implements Parcelable {
    public static final Parcelable.Creator<JobRecord> CREATOR = new Parcelable.Creator<JobRecord>() {
        @Override
        public JobRecord createFromParcel(Parcel parcel) {
            return new JobRecord(parcel);
        }

        @Override
        public JobRecord[] newArray(int size) {
            return new JobRecord[size];
        }
    };

    public int id;
    public String className;
    public PersistableBundle extras;

    public JobRecord() {
    }

    public JobRecord(Parcel parcel) {
        this.id = parcel.readInt();
        this.className = parcel.readString();
        // A flag before the bundle keeps a null bundle null.
        if (parcel.readInt() != 0) {
            this.extras = parcel.readPersistableBundle();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(id);
        parcel.writeString(className);
        if (extras != null) {
            parcel.writeInt(1);
            parcel.writePersistableBundle(extras);
        } else {
            parcel.writeInt(0);
        }
    }
}
