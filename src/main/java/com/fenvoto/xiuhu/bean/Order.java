/*
 * Holder for one order record with twenty fields, each exposed through a getter and setter that
 * store or return the value unchanged. Nineteen fields are Strings that start null, including
 * every cost; IsPayByOffline is the only int and starts at 0.
 */
package com.fenvoto.xiuhu.bean;

//订单
public class Order {
    private String Query;
    private String Query2;
    private String Start;
    private String ID;
    /**
     * ID, OrderID and OrderGUID are three separate text fields; nothing here links or checks them
     * against each other.
     */
    private String OrderID;
    private String OrderGUID;
    private String DevicePic;
    private String DeViceBrand;
    private String DeviceName;
    private String DeviceModel;
    private String FaultDescription;
    /**
     * ServiceCost, DoorCost and AccessoryCost are text; a total needs each parsed first, and while
     * "12.5" parses to 12.5, an empty or null value makes the parse throw.
     */
    private String ServiceCost;
    private String DoorCost;
    /**
     * The status is held only as its name text, with no numeric code field alongside.
     */
    private String OrderStatusName;
    private String AccessoryCost;
    /**
     * Address text is split over two fields, the same split as Address's ContactsAddress and
     * ContactsAddressDetail.
     */
    private String ContactsAddress;
    private String ContactsAddressDetail;
    private String BuyMode;
    private String Cryogen;
    /**
     * An int rather than text, so an order whose data never sets it reads 0.
     */
    private int IsPayByOffline;

    public int getIsPayByOffline() {
        return IsPayByOffline;
    }

    public void setIsPayByOffline(int isPayByOffline) {
        IsPayByOffline = isPayByOffline;
    }

    public String getBuyMode() {
        return BuyMode;
    }

    public void setBuyMode(String buyMode) {
        BuyMode = buyMode;
    }

    public String getCryogen() {
        return Cryogen;
    }

    public void setCryogen(String cryogen) {
        Cryogen = cryogen;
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

    public String getQuery2() {
        return Query2;
    }

    public void setQuery2(String query2) {
        Query2 = query2;
    }

    public String getOrderStatusName() {
        return OrderStatusName;
    }

    public void setOrderStatusName(String orderStatusName) {
        OrderStatusName = orderStatusName;
    }

    public String getAccessoryCost() {
        return AccessoryCost;
    }

    public void setAccessoryCost(String accessoryCost) {
        AccessoryCost = accessoryCost;
    }

    public String getStart() {
        return Start;
    }

    public void setStart(String start) {
        Start = start;
    }

    public String getQuery() {
        return Query;
    }

    public void setQuery(String query) {
        Query = query;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getOrderID() {
        return OrderID;
    }

    public void setOrderID(String orderID) {
        OrderID = orderID;
    }

    public String getOrderGUID() {
        return OrderGUID;
    }

    public void setOrderGUID(String orderGUID) {
        OrderGUID = orderGUID;
    }

    public String getDevicePic() {
        return DevicePic;
    }

    public void setDevicePic(String devicePic) {
        DevicePic = devicePic;
    }

    /**
     * Getter and setter keep the field's mixed casing, so callers must spell it getDeViceBrand.
     */
    public String getDeViceBrand() {
        return DeViceBrand;
    }

    public void setDeViceBrand(String DeViceBrand) {
        this.DeViceBrand = DeViceBrand;
    }

    public String getDeviceName() {
        return DeviceName;
    }

    public void setDeviceName(String DeviceName) {
        this.DeviceName = DeviceName;
    }

    public String getDeviceModel() {
        return DeviceModel;
    }

    public void setDeviceModel(String DeviceModel) {
        this.DeviceModel = DeviceModel;
    }

    public String getFaultDescription() {
        return FaultDescription;
    }

    public void setFaultDescription(String FaultDescription) {
        this.FaultDescription = FaultDescription;
    }

    public String getServiceCost() {
        return ServiceCost;
    }

    public void setServiceCost(String ServiceCost) {
        this.ServiceCost = ServiceCost;
    }

    public String getDoorCost() {
        return DoorCost;
    }

    public void setDoorCost(String DoorCost) {
        this.DoorCost = DoorCost;
    }
}
