/*
 * Value holder for a location's country, province and city, which GoogleGeocoder fills through the
 * accessors; the ip, range start, range end and isp fields have no accessors and are read only by
 * toString.
 */
package com.a.geo;

public final class IpAddress {

    private String ip;
    private String start;
    private String end;
    private String country;
    private String province;
    private String city;
    private String isp;
    
    public final String getCountry() {
        return this.country;
    }
    public final void setCountry(String country) {
        this.country = country;
    }
    public final String getProvince() {
        return this.province;
    }
    public final void setProvince(String province) {
        this.province = province;
    }
    public final String getCity() {
        return this.city;
    }
    public final void setCity(String city) {
        this.city = city;
    }
    @Override
    public final String toString() {
        // Unset fields print as null.
        return "IpAddress [ip=" + this.ip
             + ", start=" + this.start
             + ", end=" + this.end
             + ", country=" + this.country
             + ", province=" + this.province
             + ", city=" + this.city
             + ", isp=" + this.isp + "]";
    }
    
}
