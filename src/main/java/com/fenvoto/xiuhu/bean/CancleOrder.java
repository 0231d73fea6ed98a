/*
 * Holds an id string, an int pos and a query string; pos reads 0 when never set, as any int field
 * does.
 */
package com.fenvoto.xiuhu.bean;

public class CancleOrder {
    private String id;
    private int pos;
    private String query;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }
}
