/*
 * Holds a single query string, set and read through accessors.
 */
package com.fenvoto.xiuhu.bean;

public class SureCancel {
    private String query;

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }
}
