/*
 * Data holder for one province: its name, its code and its list of CitiesEntity, each with a
 * getter and a setter.
 */
package com.fenvoto.xiuhu.bean;

import java.util.List;

/**
 * One province of an address file (provincename, provincecode, cities), filled by fastjson.
 */
public class ProvincesEntity {
    private String provincename;
    private String provincecode;
    /**
     * May be null when never set; nothing here replaces it with an empty list, so readers should
     * check before iterating.
     */
    private List<CitiesEntity> cities;

    public String getProvincename() {
        return provincename;
    }

    public void setProvincename(String provincename) {
        this.provincename = provincename;
    }

    public String getProvincecode() {
        return provincecode;
    }

    public void setProvincecode(String provincecode) {
        this.provincecode = provincecode;
    }

    public List<CitiesEntity> getCities() {
        return cities;
    }

    public void setCities(List<CitiesEntity> cities) {
        this.cities = cities;
    }
}
