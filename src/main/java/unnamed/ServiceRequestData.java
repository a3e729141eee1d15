package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/** The data a service request is answered with: its content, written as a Parcelable. */
public class ServiceRequestData implements Parcelable {
    public static final Creator<ServiceRequestData> CREATOR = new Creator<ServiceRequestData>() {
        @Override
        public ServiceRequestData createFromParcel(Parcel in) {
            return new ServiceRequestData(in.readBundle(ServiceRequestData.class.getClassLoader()));
        }

        @Override
        public ServiceRequestData[] newArray(int size) {
            return new ServiceRequestData[size];
        }
    };

    public final Bundle data;

    public ServiceRequestData(Bundle data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(data);
    }
}
