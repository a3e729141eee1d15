/*
 * Identifies an activity instance by its hash code, canonical class name and launching intent, and
 * writes these three fields to a parcel. Two keys are equal only when all three match, while
 * hashing uses the id alone.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class ActivityKey extends AbstractParcelable {
    public static final Parcelable.Creator<ActivityKey> CREATOR = new ParcelableCreator2((byte) 18);
    public final String className;
    public final int activityId;
    public final Intent intent;

    public ActivityKey(int activityId, Intent intent, String className) {
        this.activityId = activityId;
        this.className = className;
        this.intent = intent;
    }

    public static ActivityKey fromActivity(Activity activity) {
        // getCanonicalName returns null for anonymous and local classes; equals tolerates that
        // through Objects.equals.
        int activityId = activity.hashCode();
        String className = activity.getClass().getCanonicalName();
        Intent intent = activity.getIntent();
        return new ActivityKey(activityId, intent, className);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ActivityKey)) return false;
        ActivityKey activityKey = (ActivityKey) obj;
        return this.activityId == activityKey.activityId && Objects.equals(this.className, activityKey.className) && Objects.equals(this.intent, activityKey.intent);
    }

    /**
     * Hashes on activityId alone, which equals also compares, so equal keys always share a hash.
     */
    @Override
    public final int hashCode() {
        return this.activityId;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Fields are written inside an object header with ids 1 to 3. Field 1 gets an explicit
        // header with the value 4 before its raw int, fields 2 and 3 use helpers that take the
        // field id, and finishing with the start position closes the object.
        int headerStart = Executors2.beginObjectHeader(20293, parcel);
        Executors2.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.activityId);
        Executors2.writeString(parcel, 2, this.className);
        Executors2.writeParcelable(parcel, 3, this.intent, i);
        Executors2.finishObjectHeader(headerStart, parcel);
    }
}
