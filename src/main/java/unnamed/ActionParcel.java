/*
 * Flattens a PendingIntent, task type, URL and flags into a parcel in that fixed order. Reading is
 * left to a shared creator built with tag 20.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

public final class ActionParcel implements Parcelable
{
   public static final Creator<ActionParcel> CREATOR = new TypedParcelCreator((byte) 20);

   public PendingIntent pendingIntent;
   public int taskType;
   public String url;
   public int flags;

   @Override
   public final int describeContents()
   {
      return 0;
   }

   @Override
   public final void writeToParcel(final Parcel destination, final int flags)
   {
      // pendingIntent must be set, because it writes itself here first.
      pendingIntent.writeToParcel(destination, flags);
      destination.writeInt(taskType);
      destination.writeString(url);
      destination.writeInt(this.flags);
   }
}
