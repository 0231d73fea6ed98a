/* Stand-in for Baidu's reverse geocode result (not served here): only what this app calls. */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.Places;
import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {
    private final LatLng location;
    private String address;
    private AddressComponent addressDetail;

    /**
     * Only province and city are kept here; the SDK's AddressComponent also has district, street
     * and streetNumber.
     */
    public static class AddressComponent {
        public String province;
        public String city;
    }

    ReverseGeoCodeResult(LatLng location, Places.Place place) {
        this.location = location;
        if (place == null) {
            error = ERRORNO.RESULT_NOT_FOUND;
            return;
        }
        address = place.address;
        addressDetail = new AddressComponent();
        addressDetail.province = place.province;
        addressDetail.city = place.city;
    }

    public String getAddress() {
        return address;
    }

    public AddressComponent getAddressDetail() {
        return addressDetail;
    }

    public LatLng getLocation() {
        return location;
    }
}
