/*
 * Plain holder for one contact address: each field has a getter and setter that read or write it
 * unchanged, with no validation. isEdit is a primitive boolean, so it is false until setEdit is
 * called, while every String field starts null.
 */
package com.fenvoto.xiuhu.bean;

public class Address {
    private String ID;
    private String CustomerId;
    private String ContactsName;
    private String ContactsAddress;
    private String ContactsAddressDetail;
    private String ContactsMobile;
    /**
     * The default flag is stored as text, so callers compare strings rather than test a boolean.
     */
    private String isDefault;
    private String province;
    private String ContactsCity;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getContactsCity() {
        return ContactsCity;
    }

    public void setContactsCity(String contactsCity) {
        ContactsCity = contactsCity;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    /**
     * Declared after its accessors; being primitive, it reads as false for any address never
     * marked with setEdit.
     */
    private boolean isEdit;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getCustomerId() {
        return CustomerId;
    }

    public void setCustomerId(String customerId) {
        CustomerId = customerId;
    }

    public String getContactsName() {
        return ContactsName;
    }

    public void setContactsName(String contactsName) {
        ContactsName = contactsName;
    }

    public String getContactsAddress() {
        return ContactsAddress;
    }

    public void setContactsAddress(String contactsAddress) {
        ContactsAddress = contactsAddress;
    }

    public String getContactsAddressDetail() {
        return ContactsAddressDetail;
    }

    public void setContactsAddressDetail(String contactsAddressDetail) {
        ContactsAddressDetail = contactsAddressDetail;
    }

    public String getContactsMobile() {
        return ContactsMobile;
    }

    public void setContactsMobile(String contactsMobile) {
        ContactsMobile = contactsMobile;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }
}
