/*
 * Immutable value holder for one GPS state snapshot: a status code, latitude, longitude, altitude
 * and three flags, all set once by the constructor and read through getters, with no setters.
 */
package com.welrovex.chaos.plugin.hook.android.location;

public class GPSStateline {

    /**
     * Kept as a raw int and not checked against any range.
     */
    private int status;
    /**
     * The coordinates and altitude are stored exactly as given, with no range check, so
     * out-of-range or NaN values pass through unchanged.
     */
    private double latitude;
    private double longitude;
    private double altitude;
    private boolean enabled;
    private boolean navigating;
    private boolean fixed;

    /**
     * @param status     设备的状态码
     * @param latitude   纬度
     * @param longitude  经度
     * @param altitude   海拔
     * @param enabled    GPS 模块，是否可用
     * @param navigating 是否正在导航
     * @param fixed      是否已经定位
     */
    public GPSStateline(int status, double latitude, double longitude, double altitude, boolean enabled, boolean navigating, boolean fixed) {
        this.status = status;
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
        this.enabled = enabled;
        this.navigating = navigating;
        this.fixed = fixed;
    }

    public double getAltitude() {
        return altitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getStatus() {
        return status;
    }

    public double getLatitude() {
        return latitude;
    }

    public boolean isNavigating() {
        return navigating;
    }

    public boolean isFixed() {
        return fixed;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
