/*
 * Computes, from a time and coordinates, two times at which the sun crosses a fixed altitude that
 * day, and a flag that tells whether the given time falls outside the span between them.
 * notifyFrame reuses the same three fields as a throttle for posting a task for a frame listener.
 */
package unnamed;

import android.graphics.SurfaceTexture;

import com.google.android.gms.ads.internal.util.zzs;
import com.google.android.gms.internal.ads.zzcif;

public final class SolarCalculator {
    public static SolarCalculator sInstance;
    public boolean polarDay;
    public long sunriseTime;
    public long sunsetTime;

    public void computeSunTimes(long time, double latitude, double longitude) {
        // Days elapsed since the epoch offset, as a float; 8.64E7 is the number of milliseconds in
        // a day.
        float daysSince2000 = (time - 946728000000L) / 8.64E7f;
        float meanAnomaly = 0.01720197f * daysSince2000 + 6.24006f;
        double anomaly = meanAnomaly;
        double center = Math.sin(anomaly) * 0.03341960161924362 + anomaly;
        double center2 = Math.sin(2.0f * meanAnomaly) * 3.4906598739326E-4 + center;
        double solarLng = Math.sin(meanAnomaly * 3.0f) * 5.236000106378924E-6 + center2 + 1.796593063 + 3.141592653589793;
        double arcLongitude = -longitude / 360.0;
        // Rounds to a whole day after the longitude shift: longitude 90 gives arcLongitude -0.25,
        // which puts the day's transit 0.25 day (6 h) earlier than for longitude 0.
        double noon = Math.round(daysSince2000 - 9.0E-4f - arcLongitude) + 9.0E-4f + arcLongitude;
        double noonWithAnomaly = Math.sin(anomaly) * 0.0053 + noon;
        double solarTransit = Math.sin(2.0 * solarLng) * -0.0069 + noonWithAnomaly;
        double sinLng = Math.sin(solarLng);
        double declination = Math.asin(Math.sin(0.4092797040939331) * sinLng);
        // Latitude converted from degrees to radians.
        double latRad = 0.01745329238474369 * latitude;
        double sinAltitude = Math.sin(-0.10471975803375244);
        double sinLat = Math.sin(latRad);
        double numerator = sinAltitude - Math.sin(declination) * sinLat;
        double cosLat = Math.cos(latRad);
        // cosine of the hour angle; outside (-1, 1) the sun does not cross the horizon that day
        double cosHourAngle = numerator / (Math.cos(declination) * cosLat);
        // A value of 1 or more sets polarDay, and -1 or less clears it; in both cases the two
        // times are set to -1.
        if (cosHourAngle >= 1.0) {
            this.polarDay = true;
            this.sunriseTime = -1L;
            this.sunsetTime = -1L;
            return;
        }
        if (cosHourAngle <= -1.0) {
            this.polarDay = false;
            this.sunriseTime = -1L;
            this.sunsetTime = -1L;
            return;
        }
        // The hour angle as a fraction of a day: cosHourAngle 0 gives acos = pi/2, which is 0.25
        // day, so the two crossings fall 6 h either side of the transit.
        double hourAngle = (float) (Math.acos(cosHourAngle) / 6.283185307179586);
        // sunriseTime gets the later crossing (transit plus the hour angle) and sunsetTime the
        // earlier one, both converted back to epoch milliseconds.
        this.sunriseTime = Math.round((solarTransit + hourAngle) * 8.64E7) + 946728000000L;
        // polarDay ends false only when time lies strictly between the earlier and the later
        // crossing, and true otherwise.
        if ((this.sunsetTime = Math.round((solarTransit - hourAngle) * 8.64E7) + 946728000000L) < time && this.sunriseTime > time) {
            this.polarDay = false;
            return;
        }
        this.polarDay = true;
    }

    public void notifyFrame(SurfaceTexture surfaceTexture, zzcif listener) {
        if (listener != null) {
            long timestamp = surfaceTexture.getTimestamp();
            // A task is posted when polarDay is set or when the frame timestamp differs from the
            // stored sunsetTime by at least sunriseTime; the flag is then cleared and the
            // timestamp stored, so the next post waits for that gap again.
            if (this.polarDay || Math.abs(timestamp - this.sunsetTime) >= this.sunriseTime) {
                this.polarDay = false;
                this.sunsetTime = timestamp;
                zzs.zza.post(new ExecutorTask(listener, (byte) 23));
            }
        }
    }
}
