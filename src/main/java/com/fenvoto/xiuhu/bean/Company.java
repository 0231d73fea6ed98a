/*
 * Holds a company name and website address as plain strings; the website is stored as given, with
 * no format checks.
 */
package com.fenvoto.xiuhu.bean;

public class Company {
    private String companyName;
    private String companyWebsite;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyWebsite() {
        return companyWebsite;
    }

    public void setCompanyWebsite(String companyWebsite) {
        this.companyWebsite = companyWebsite;
    }
}
