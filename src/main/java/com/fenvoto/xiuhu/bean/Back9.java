/*
 * Holds a chosen place: address text, city, province and coordinates, each a String with a getter
 * and a setter.
 */
package com.fenvoto.xiuhu.bean;

public class Back9 {
    private String address;
    private String city;
    private String province;
    /**
     * Latitude and longitude are text, so they must be parsed before any arithmetic; nothing here
     * checks their format.
     */
    private String latitude;
    private String longitude;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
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
}
