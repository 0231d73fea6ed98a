/* Stand-in for Baidu's suggestion search (not served here): only what this app calls. Answers with the known
   places (Places) whose name contains the keyword, in the given city (all cities when it is empty or matches
   none); results come on the main thread, in the order asked. */
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.Places;

import java.util.ArrayList;
import java.util.List;

public class SuggestionSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetSuggestionResultListener listener;

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        String city = option.city == null ? "" : option.city;
        List<Places.Place> places = new ArrayList<>();
        for (Places.Place place : Places.all()) {
            if (city.length() > 0 && (place.city.contains(city) || city.contains(place.city))) {
                places.add(place);
            }
        }
        if (places.isEmpty()) {
            places = Places.all();
        }
        List<SuggestionResult.SuggestionInfo> infos = new ArrayList<>();
        for (Places.Place place : places) {
            if (option.keyword != null && place.name.contains(option.keyword)) {
                SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
                info.key = place.name;
                info.city = place.city;
                info.district = place.district;
                info.pt = place.pt;
                infos.add(info);
            }
        }
        final SuggestionResult result = new SuggestionResult(infos);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetSuggestionResult(result);
                }
            }
        });
        return true;
    }

    // An answer not yet handed on is dropped, and none comes after.
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }
}
