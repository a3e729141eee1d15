/*
 * Parcelable key that identifies a job by user, package name and job id, with value equality so it
 * can key hash maps and cross process boundaries.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public final class JobKey implements Parcelable {

    public static final Creator<JobKey> CREATOR =
            new ParcelCreatorFactory((byte) 20);

    public final int userId;

    public final int oriJobId;
    public final String pkgName;

    public JobKey(int userId, String packageName, int jobId) {
        this.userId = userId;
        this.pkgName = packageName;
        this.oriJobId = jobId;
    }

    /**
     * Reads userId, pkgName and oriJobId in exactly the order writeToParcel writes them;
     * reordering either side would corrupt every field.
     */
    public JobKey(Parcel parcel) {
        this.userId = parcel.readInt();

        this.pkgName = parcel.readString();

        this.oriJobId = parcel.readInt();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof JobKey)) {
            return false;
        }
        JobKey job = (JobKey) other;
        // Package names are compared through TextUtils.equals, which treats two nulls as equal.
        return job.userId == this.userId &&
                job.oriJobId == this.oriJobId && (TextUtils.equals(this.pkgName, job.pkgName));
    }

    @Override
    public final int hashCode() {
        // userId is left out of the hash, so keys that differ only by user share a hash but still
        // compare unequal. For example, "pkg" with job 5 under users 0 and 10 hash the same.
        return this.pkgName.hashCode() + this.oriJobId;
    }

    @Override
    public final String toString() {
        return "OriJob{userId=" + this.userId + ", oriJobId=" + this.oriJobId +
                ", pkgName=\'" + this.pkgName + '\'' + '}';
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.userId);

        parcel.writeString(this.pkgName);

        parcel.writeInt(this.oriJobId);
    }
}
