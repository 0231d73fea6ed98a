/* Stand-in for Baidu's suggestion search listener (not served here): only what this app calls. */
package com.baidu.mapapi.search.sug;

public interface OnGetSuggestionResultListener {
    void onGetSuggestionResult(SuggestionResult result);
}
