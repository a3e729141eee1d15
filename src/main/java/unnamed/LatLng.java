/*
 * An immutable latitude and longitude pair whose constructor checks both ranges, with equals,
 * hashCode and toString based on the two values.
 */
package unnamed;

public final class LatLng implements LocationValue
{
    public final float latitude;
    public final float longitude;
    
    public LatLng(final float latitude, final float longitude) {
        // The bounds are inclusive, so 90 and -180 pass. NaN fails every comparison, so the
        // condition is false for NaN.
        ToastUtil2.checkArgument("Invalid latitude or longitude", latitude >= -90.0f && latitude <= 90.0f && longitude >= -180.0f && longitude <= 180.0f);
        this.latitude = latitude;
        this.longitude = longitude;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || LatLng.class != o.getClass()) {
            return false;
        }
        final LatLng latLng = (LatLng)o;
        if (this.latitude == latLng.latitude && this.longitude == latLng.longitude) {
            return true;
        }
        return false;
    }
    
    @Override
    public final int hashCode() {
        // Adding 0.0f turns -0.0f into 0.0f, so values that equals treats as equal under == also
        // hash alike. The result is 31 * (527 + hash(latitude)) + hash(longitude).
        return Float.hashCode(this.longitude + 0.0f) + (Float.hashCode(this.latitude + 0.0f) + 527) * 31;
    }
    
    @Override
    public final String toString() {
        final float latitude = this.latitude;
        final float longitude = this.longitude;
        // 26 is the combined length of the two fixed labels (14 + 12), so the builder is sized to
        // the exact output.
        final StringBuilder sb = new StringBuilder(String.valueOf(latitude).length() + 26 + String.valueOf(longitude).length());
        sb.append("xyz: latitude=");
        sb.append(latitude);
        sb.append(", longitude=");
        sb.append(longitude);
        return sb.toString();
    }
}
