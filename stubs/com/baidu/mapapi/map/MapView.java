/* Stand-in for Baidu's map view (not served here): a plain view holding a BaiduMap; only what this app calls. */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MapView extends View {
    private final BaiduMap map = new BaiduMap();

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    // The SDK releases the map here; the stand-in drops the markers that its map holds.
    public void onDestroy() {
        map.getOverlays().clear();
    }
}
