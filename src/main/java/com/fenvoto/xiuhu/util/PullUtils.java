package com.fenvoto.xiuhu.util;

import com.locas.library.pulltorefresh.PullToRefreshBase;
import com.locas.library.pulltorefresh.PullToRefreshListView;

public class PullUtils {

    /**
     * Lets the list refresh from both ends: pull down to reload, pull up to load the next page.
     */
    public static void init(PullToRefreshListView listView) {
        listView.setMode(PullToRefreshBase.Mode.BOTH);
    }
}
