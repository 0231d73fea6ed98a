/*
 * Carries one address id as a string, set and read unchanged.
 */
package com.fenvoto.xiuhu.bean;

public class DeleteAddress {
    private String addressId;

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }
}
