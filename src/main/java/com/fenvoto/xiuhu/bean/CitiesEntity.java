/*
 * Holds one city's name and code as strings; ProvincesEntity keeps a list of these.
 */
package com.fenvoto.xiuhu.bean;

public class CitiesEntity {
    private String cityname;
    private String citycode;

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public String getCitycode() {
        return citycode;
    }

    public void setCitycode(String citycode) {
        this.citycode = citycode;
    }
}
