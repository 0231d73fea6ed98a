/*
 * Holder for one device type record: seven String fields, each with a getter and setter that pass
 * values through unchanged, and every field starts null.
 */
package com.fenvoto.xiuhu.bean;

//设备类型
public class DeviceType {

    private String ID;
    private String TypeName;
    private String TypePic;
    private String TypeDescription;
    /**
     * Status is a String, so its values are matched as text.
     */
    private String Status;
    private String CreatDate;
    /**
     * OrderNum and CreatDate are text; ordering by OrderNum as strings puts "10" before "9", so
     * numeric order needs parsing first.
     */
    private String OrderNum;

    public String getOrderNum() {
        return OrderNum;
    }

    public void setOrderNum(String orderNum) {
        OrderNum = orderNum;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String typeName) {
        TypeName = typeName;
    }

    public String getTypePic() {
        return TypePic;
    }

    public void setTypePic(String typePic) {
        TypePic = typePic;
    }

    public String getTypeDescription() {
        return TypeDescription;
    }

    public void setTypeDescription(String typeDescription) {
        TypeDescription = typeDescription;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getCreatDate() {
        return CreatDate;
    }

    public void setCreatDate(String creatDate) {
        CreatDate = creatDate;
    }
}
