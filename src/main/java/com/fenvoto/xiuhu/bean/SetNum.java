/*
 * Holds an order number and a query string, both stored unchanged through their setters.
 */
package com.fenvoto.xiuhu.bean;

public class SetNum {
    private String orderNum;
    private String query;

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }
}
