/*
 * The app configuration reply: it takes the common status fields from Bean and nests one class for
 * each section. There are no setters, so everything is filled by reflection, and any section or
 * list can be null when its key is missing. The nested types are Serializable too, because Java
 * serialization of this bean fails on any member that is not.
 */
package com.fenrerix.spicycommunity.data;

import com.fenrerix.spicycommunity.base.basemodel.Bean;
import com.fenrerix.spicycommunity.projcode.home.model.bean.ChannelTagBean;

import java.io.Serializable;
import java.util.List;

/**
 * app配置信息：启动广告、首页弹窗广告、快捷入口、导航菜单、推荐板块、白名单域名
 */
public class AppConfigBean extends Bean implements Serializable {

    private Openimg openimg;
    private Adwindow adwindow;
    /**
     * Each quick entry is an Index holding its text, icon and url.
     */
    private List<Index> index_quick;
    private Menu menu;
    private List<ChannelTagBean> recforum;
    /**
     * The getters return these lists directly, so changes made by a caller change the bean.
     */
    private List<String> white_domin;
    private String exploer_tips;
    private String exploer_url;
    /** 帖子详情页地址 */
    private String thread_html_url;

    public Openimg getOpenimg() {
        return openimg;
    }

    public Adwindow getAdwindow() {
        return adwindow;
    }

    public List<Index> getIndex_quick() {
        return index_quick;
    }

    public Menu getMenu() {
        return menu;
    }

    public List<ChannelTagBean> getRecforum() {
        return recforum;
    }

    public List<String> getWhite_domin() {
        return white_domin;
    }

    public String getExploer_tips() {
        return exploer_tips;
    }

    public String getExploer_url() {
        return exploer_url;
    }

    public String getThread_html_url() {
        return thread_html_url;
    }

    /**
     * duration is kept as a String while the other numeric fields are ints, so it is passed on
     * unparsed.
     */
    public static class Openimg implements Serializable {
        private int open;
        private int isadicon;
        private String img1;
        private String duration;
        /**
         * The same target_type and target_val pair appears again in Data, so code that handles one
         * pair can handle the other.
         */
        private int target_type;
        private String target_val;

        public int getOpen() {
            return open;
        }

        public int getIsadicon() {
            return isadicon;
        }

        public String getImg1() {
            return img1;
        }

        public String getDuration() {
            return duration;
        }

        public int getTarget_type() {
            return target_type;
        }

        public String getTarget_val() {
            return target_val;
        }
    }

    /**
     * The pop-up ad keeps its ad_id and radio here, while its image and target sit one level down
     * in Data.
     */
    public static class Adwindow implements Serializable {
        private int ad_id;
        private int radio;
        private Data data;

        public int getAd_id() {
            return ad_id;
        }

        public int getRadio() {
            return radio;
        }

        public Data getData() {
            return data;
        }
    }

    /**
     * Public fields with no accessors, unlike Openimg and Adwindow; Index works the same way.
     */
    public static class Data implements Serializable {
        public String img;
        public int target_type;
        public String target_val;
    }

    public static class Index implements Serializable {
        public String text;
        public String icon;
        public String url;
    }

    /**
     * The navigation list sits one level down, so callers go through getMenu().getNav(), and
     * either level can be null.
     */
    public static class Menu implements Serializable {
        private List<ChannelTagBean> nav;

        public List<ChannelTagBean> getNav() {
            return nav;
        }
    }
}
