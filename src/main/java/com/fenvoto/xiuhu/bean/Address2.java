/*
 * Holds one place record: province, city, district, a key, latitude, longitude and distance, each
 * a String stored and returned as set.
 */
package com.fenvoto.xiuhu.bean;

public class Address2 {
    private String city;
    private String district;
    private String key;
    private String province;
    /**
     * Coordinates and distance stay as text, so any numeric use must parse them first and handle
     * null.
     */
    private String latitude;
    private String longitude;
    private String distance;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
