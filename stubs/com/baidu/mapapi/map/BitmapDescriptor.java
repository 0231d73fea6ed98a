/* Stand-in for Baidu's marker image (not served here): it holds the drawable resource id; only what this app calls. */
package com.baidu.mapapi.map;

public final class BitmapDescriptor {
    public final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
