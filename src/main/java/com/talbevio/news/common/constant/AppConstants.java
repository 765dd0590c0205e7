/*
 * Holds shared keys, paging defaults and identifiers as static fields; most are non-final, so any
 * code can reassign them at run time. Loading the class reads the application context and
 * ApiEndpoints.userId.
 */
package com.talbevio.news.common.constant;

import com.talbevio.news.MyApp;
import com.talbevio.news.common.network.api.ApiEndpoints;

/**
 * 常量
 */

public class AppConstants {
    public static String homeTabPositionKey = "home_current_tab_position";
    public static String focusTabKey="focus_tab";
    public static String videoTabKey="video_tab";
    public static String searchHistoryKey="searchHistory";
    public static String newsIdKey="newsId";
    public static String newsTypeKey="newsType";
    public static String goCommentsKey="goComments";
    public static String urlViewSuffix = "&view=app";
    public static int pageSize=10;
    public static int currentPage=0;
    /**
     * MyApp.getContext() must return a non-null context when this class first loads.
     */
    public static final String packageName= MyApp.getContext().getPackageName();
    /**
     * Built from ApiEndpoints.userId at class load; a later change to userId does not update
     * this key.
     */
    public static String collectListKey = ApiEndpoints.userId+"_collect_list";

}
