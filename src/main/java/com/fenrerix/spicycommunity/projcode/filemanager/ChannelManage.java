/*
 * Keeps two channel lists in the channel_list preference file. One is the full list of selectable
 * forums, saved and read whole. The other is the list of subscribed channel tags, which can also
 * change one item at a time. Each single-item change reads the subscribed list, edits it in memory
 * and writes the whole list back.
 */
package com.fenrerix.spicycommunity.projcode.filemanager;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenrerix.spicycommunity.projcode.home.model.bean.ChannelTagBean;
import com.fenrerix.spicycommunity.projcode.home.model.bean.ForumBean;
import com.fenrerix.spicycommunity.utils.SharePreferUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * desc 频道管理
 */
public class ChannelManage {
    //频道配置文件
    public static String CHANNEL_PREFER = "channel_list";

    /**
     * Key of the subscribed ChannelTagBean list.
     */
    public static String SUBMITTED_CHANNEL = "submitted_channel";

    /**
     * Key under which saveAllChannel stores the full ForumBean list.
     */
    public static String UNSUBMIT_CHANNEL = "unSubmit_channel";

    public final static int REMOVE = 0;
    public final static int ADD = 1;
    public final static int SORT = 2;

    public static boolean saveAllChannel(Context context, List<ForumBean> unSubmit_list) {
        return SharePreferUtil.saveObjectData(context, unSubmit_list, UNSUBMIT_CHANNEL, CHANNEL_PREFER);
    }


    /**
     * @param context
     * @return 获取本地所有可选频道数据
     */
    public static List<ForumBean> getAllChannelFromLocal(Context context) {
        // Null when nothing was saved; unlike the subscribed list, no empty default is supplied
        // here.
        List<ForumBean> channelItemList = (List<ForumBean>) SharePreferUtil.getObjectData(context, UNSUBMIT_CHANNEL, CHANNEL_PREFER);
        return channelItemList;
    }


    /**
     * Clears the whole channel_list file, removing the subscribed list as well as the full list.
     */
    public static void deleteAllChannel(Context context) {
        SharedPreferences.Editor editor = SharePreferUtil.getMyEditor(context, CHANNEL_PREFER);
        editor.clear();
        editor.commit();
    }


    /*---------------已经选择订阅的频道------------------*/
    public static boolean saveSubmittedChannel(Context context, List<ChannelTagBean> submitted_list) {
        return SharePreferUtil.saveObjectData(context, submitted_list, SUBMITTED_CHANNEL, CHANNEL_PREFER);
    }


    public static List<ChannelTagBean> getSubmittedChannelFromLocal(Context context) {
        List<ChannelTagBean> channelItemList = (List<ChannelTagBean>) SharePreferUtil.getObjectData(context, SUBMITTED_CHANNEL, CHANNEL_PREFER);
        // A missing or empty stored list becomes a new CopyOnWriteArrayList, so this never returns
        // null.
        if (channelItemList == null || channelItemList.isEmpty()) {
            channelItemList = new CopyOnWriteArrayList<>();
        }
        return channelItemList;

    }


    public static void deleteAllSubmittedChannel(Context context) {
        // Also wipes the whole channel_list file, so the full channel list goes with the
        // subscriptions.
        SharePreferUtil.clearShared(context, CHANNEL_PREFER);
    }


    public static boolean deleteSubmittedChannel(Context context, ChannelTagBean channelItem) {
        List<ChannelTagBean> channelItemList = getSubmittedChannelFromLocal(context);
        if (channelItemList == null || channelItemList.isEmpty()) {
            return false;
        }

        // remove relies on ChannelTagBean.equals; when no element matches, nothing is written and
        // false is returned.
        if (channelItemList.remove(channelItem)) {
            return saveSubmittedChannel(context, channelItemList);
        } else {
            return false;
        }
    }


    public static boolean addSubmittedChannel(Context context, ChannelTagBean channelItem) {
        List<ChannelTagBean> channelItemList = getSubmittedChannelFromLocal(context);
        if (channelItemList == null) {
            channelItemList = new ArrayList<>();
        }

        // Duplicates are found by fid, not equals, so the new item's fid must be non-null.
        // Example: with saved fids 3 and 7, adding fid 7 returns false and writes nothing.
        for (int i = 0; i < channelItemList.size(); i++) {
            if (channelItem.getFid().equals(channelItemList.get(i).getFid())) {
                return false;
            }
        }

        // New subscriptions go to the end, so the list keeps the order in which channels were
        // added.
        channelItemList.add(channelItem);
        return saveSubmittedChannel(context, channelItemList);

    }

}
