/* Part of the stand-in for Baidu's search SDK (no such class in the SDK): the known places that the stand-in's
   geocoder and suggestion search answer from, read from places.json beside this file. */
package com.baidu.mapapi.search;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class Places {
    // A point farther than this from every known place has no address.
    private static final double MAX_DISTANCE = 50000;
    private static List<Place> all;

    public static class Place {
        public final String name;
        public final String address;
        public final String district;
        public final String city;
        public final String province;
        public final LatLng pt;

        Place(JSONObject o) {
            name = o.optString("name");
            address = o.optString("address");
            district = o.optString("district");
            city = o.optString("city");
            province = o.optString("province");
            pt = new LatLng(o.optDouble("lat"), o.optDouble("lng"));
        }
    }

    public static synchronized List<Place> all() {
        if (all == null) {
            List<Place> list = new ArrayList<>();
            try {
                InputStream in = Places.class.getClassLoader().getResourceAsStream("com/baidu/mapapi/search/places.json");
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
                in.close();
                JSONArray array = new JSONArray(out.toString("UTF-8"));
                for (int i = 0; i < array.length(); i++) {
                    list.add(new Place(array.getJSONObject(i)));
                }
            } catch (IOException | JSONException e) {
                throw new RuntimeException("places.json unreadable", e);
            }
            all = list;
        }
        return all;
    }

    /** The known place nearest to pt, or null when none is within MAX_DISTANCE. */
    public static Place nearest(LatLng pt) {
        Place best = null;
        double bestDistance = MAX_DISTANCE;
        for (Place place : all()) {
            double d = DistanceUtil.getDistance(pt, place.pt);
            if (d >= 0 && d <= bestDistance) {
                best = place;
                bestDistance = d;
            }
        }
        return best;
    }
}
