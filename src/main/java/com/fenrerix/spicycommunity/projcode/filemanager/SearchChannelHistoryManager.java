/*
 * Keeps search history, newest first, as one list under the search_channel key of the
 * search_history preference file. saveHistory and the single-entry cleanHistory read the list,
 * change it and write it back. The no-argument cleanHistory wipes the whole file.
 */
package com.fenrerix.spicycommunity.projcode.filemanager;

import android.content.Context;

import com.fenrerix.spicycommunity.projcode.search.model.SearchHistoryBean;
import com.fenrerix.spicycommunity.utils.SharePreferUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchChannelHistoryManager {

    public static void saveHistory(Context context, final SearchHistoryBean result) {

        List<SearchHistoryBean> histories = getAllHistory(context);
        if (histories == null) {
            histories = new ArrayList<>();
        }

        // An entry already present by equals is neither moved nor re-added, and nothing is
        // written; the list has no size limit.
        if (!histories.contains(result)) {
            //加入集合
            histories.add(0, result);
            SharePreferUtil.saveObjectData(context, histories, "search_channel", "search_history");
        }
    }


    public static List<SearchHistoryBean> getAllHistory(Context context) {
        // Null storage yields a new empty list, so callers never get null.
        List<SearchHistoryBean> searchHistoryLists = (List<SearchHistoryBean>) SharePreferUtil.getObjectData(context, "search_channel", "search_history");
        if (searchHistoryLists == null) {
            searchHistoryLists = new ArrayList<>();
        }
        return searchHistoryLists;
    }

    public static boolean cleanHistory(Context context) {
        return SharePreferUtil.getMyEditor(context, "search_history").clear().commit();
    }

    public static boolean cleanHistory(Context context, SearchHistoryBean historyBean) {
        List<SearchHistoryBean> result = getAllHistory(context);
        if (result.contains(historyBean)) {
            result.remove(historyBean);
            SharePreferUtil.saveObjectData(context, result, "search_channel", "search_history");
        }

        // false is returned on both paths, whether or not an entry was removed.
        return false;
    }


}
