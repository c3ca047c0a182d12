/*
 * Groups one ChannelTagBean forum with a list of HomeTopicBean threads and a list of
 * HomeBannerBean banners. It extends Bean and also declares Serializable itself. The getters
 * return the stored references directly, so a caller that edits a returned list edits this object,
 * and each getter returns null until its value is set.
 */
package com.fenrerix.spicycommunity.data.bean.complex;

import com.fenrerix.spicycommunity.base.basemodel.Bean;
import com.fenrerix.spicycommunity.projcode.home.model.bean.ChannelTagBean;
import com.fenrerix.spicycommunity.projcode.home.model.bean.HomeBannerBean;
import com.fenrerix.spicycommunity.projcode.home.model.bean.HomeTopicBean;

import java.io.Serializable;
import java.util.List;

public class HomeThreadList extends Bean implements Serializable {

    private ChannelTagBean forum;
    private List<HomeTopicBean> threadlist;
    private List<HomeBannerBean> banner;

    public List<HomeTopicBean> getThreadlist() {
        return threadlist;
    }

    public void setThreadlist(List<HomeTopicBean> threadlist) {
        this.threadlist = threadlist;
    }

    public List<HomeBannerBean> getBanner() {
        return banner;
    }

    public void setBanner(List<HomeBannerBean> banner) {
        this.banner = banner;
    }

    public ChannelTagBean getForum() {
        return forum;
    }

    public void setForum(ChannelTagBean forum) {
        this.forum = forum;
    }
}
