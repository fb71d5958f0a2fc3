/*
 * Holds a coordinate pair and optional address text, stamped with the creation time in epoch
 * milliseconds; coordinates and address stay null unless the two-argument constructor or direct
 * field writes set them.
 */
package com.a.geo;

public final class GeoLocation {

    /**
     * 纬度
     */
    public Double latitude = null;
    /**
     * 经度
     */
    public Double longitude = null;
    public String address = null;
    /**
     * 创建时的时间戳
     */
    public long timestamp;

    public GeoLocation() {
        this.timestamp = System.currentTimeMillis();
    }

    public GeoLocation(double latitude, double longitude) {
        // Chains to the no-argument constructor so the timestamp is set before the coordinates.
        this();
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public final String toString() {
        return "GeoLocation [latitude=" + this.latitude + ", longitude="
                + this.longitude + ", address=" + this.address + "]";
    }
}
