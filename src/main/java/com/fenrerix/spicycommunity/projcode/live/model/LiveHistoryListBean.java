/*
 * Carries the reply to the live-history upload in LiveModel.liveHistory, decoded by a lenient Gson
 * into a list of DatasBean records. Each record has an id, a dateline and a uid, plus kk_-prefixed
 * copies of the room fields that RoomListBean keeps. Every field here is a String. Gson's string
 * adapter also accepts JSON numbers, so numeric values still decode and callers convert them as
 * needed.
 */
package com.fenrerix.spicycommunity.projcode.live.model;

import com.fenrerix.spicycommunity.base.basemodel.Bean;

import java.util.List;

public class LiveHistoryListBean extends Bean {

    /**
     * Null when the reply has no datas key; empty when the key holds an empty array.
     */
    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    /**
     * Static nested, so Gson can create records without an enclosing list bean.
     */
    public static class DatasBean {

        private String id;
        /**
         * Kept as the raw string from the reply; no date parsing happens in this class.
         */
        private String dateline;
        private String uid;
        /**
         * The room id arrives as text, so opening a room with an int id needs Integer.parseInt.
         * For example, "12345" gives 12345, while an empty or non-numeric value throws
         * NumberFormatException.
         */
        private String kk_roomid;
        private String kk_roomsource;
        private String kk_nickname;
        private String kk_portrait;
        private String kk_portrait_100;
        /**
         * Each kk_ poster and live-poster variant is its own key; a missing one stays null even
         * when kk_poster is set.
         */
        private String kk_poster;
        private String kk_poster_path_290;
        private String kk_poster_path_300;
        private String kk_poster_path_272;
        private String kk_poster_path_400;
        private String kk_livePoster;
        private String kk_livePoster_path_290;
        private String kk_livePoster_path_300;
        private String kk_livePoster_path_272;
        private String kk_livePoster_path_400;
        /**
         * Level and gender are strings too, unlike the int fields of RoomListBean, so comparing
         * them needs equals rather than ==.
         */
        private String kk_actorLevel;
        private String kk_gender;
        private String kk_roomTheme;
        private String kk_link;
        /**
         * Lower-case c, unlike onlineCount in RoomListBean. Gson matches keys case-sensitively, so
         * the reply must use kk_onlinecount exactly.
         */
        private String kk_onlinecount;

        /**
         * The record id string, distinct from both uid and kk_roomid.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getDateline() {
            return dateline;
        }

        public void setDateline(String dateline) {
            this.dateline = dateline;
        }

        public String getKk_roomid() {
            return kk_roomid;
        }

        public void setKk_roomid(String kk_roomid) {
            this.kk_roomid = kk_roomid;
        }

        public String getKk_roomsource() {
            return kk_roomsource;
        }

        public void setKk_roomsource(String kk_roomsource) {
            this.kk_roomsource = kk_roomsource;
        }

        public String getKk_nickname() {
            return kk_nickname;
        }

        public void setKk_nickname(String kk_nickname) {
            this.kk_nickname = kk_nickname;
        }

        public String getKk_portrait() {
            return kk_portrait;
        }

        public void setKk_portrait(String kk_portrait) {
            this.kk_portrait = kk_portrait;
        }

        public String getKk_portrait_100() {
            return kk_portrait_100;
        }

        public void setKk_portrait_100(String kk_portrait_100) {
            this.kk_portrait_100 = kk_portrait_100;
        }

        public String getKk_poster() {
            return kk_poster;
        }

        public void setKk_poster(String kk_poster) {
            this.kk_poster = kk_poster;
        }

        public String getKk_poster_path_290() {
            return kk_poster_path_290;
        }

        public void setKk_poster_path_290(String kk_poster_path_290) {
            this.kk_poster_path_290 = kk_poster_path_290;
        }

        public String getKk_poster_path_300() {
            return kk_poster_path_300;
        }

        public void setKk_poster_path_300(String kk_poster_path_300) {
            this.kk_poster_path_300 = kk_poster_path_300;
        }

        public String getKk_poster_path_272() {
            return kk_poster_path_272;
        }

        public void setKk_poster_path_272(String kk_poster_path_272) {
            this.kk_poster_path_272 = kk_poster_path_272;
        }

        public String getKk_poster_path_400() {
            return kk_poster_path_400;
        }

        public void setKk_poster_path_400(String kk_poster_path_400) {
            this.kk_poster_path_400 = kk_poster_path_400;
        }

        public String getKk_livePoster() {
            return kk_livePoster;
        }

        public void setKk_livePoster(String kk_livePoster) {
            this.kk_livePoster = kk_livePoster;
        }

        public String getKk_livePoster_path_290() {
            return kk_livePoster_path_290;
        }

        public void setKk_livePoster_path_290(String kk_livePoster_path_290) {
            this.kk_livePoster_path_290 = kk_livePoster_path_290;
        }

        public String getKk_livePoster_path_300() {
            return kk_livePoster_path_300;
        }

        public void setKk_livePoster_path_300(String kk_livePoster_path_300) {
            this.kk_livePoster_path_300 = kk_livePoster_path_300;
        }

        public String getKk_livePoster_path_272() {
            return kk_livePoster_path_272;
        }

        public void setKk_livePoster_path_272(String kk_livePoster_path_272) {
            this.kk_livePoster_path_272 = kk_livePoster_path_272;
        }

        public String getKk_livePoster_path_400() {
            return kk_livePoster_path_400;
        }

        public void setKk_livePoster_path_400(String kk_livePoster_path_400) {
            this.kk_livePoster_path_400 = kk_livePoster_path_400;
        }

        public String getKk_actorLevel() {
            return kk_actorLevel;
        }

        public void setKk_actorLevel(String kk_actorLevel) {
            this.kk_actorLevel = kk_actorLevel;
        }

        public String getKk_gender() {
            return kk_gender;
        }

        public void setKk_gender(String kk_gender) {
            this.kk_gender = kk_gender;
        }

        public String getKk_roomTheme() {
            return kk_roomTheme;
        }

        public void setKk_roomTheme(String kk_roomTheme) {
            this.kk_roomTheme = kk_roomTheme;
        }

        public String getKk_link() {
            return kk_link;
        }

        public void setKk_link(String kk_link) {
            this.kk_link = kk_link;
        }

        /**
         * Returns the count as text. Sorting on it needs parsing first, since as strings "10"
         * sorts before "9".
         */
        public String getKk_onlinecount() {
            return kk_onlinecount;
        }

        public void setKk_onlinecount(String kk_onlinecount) {
            this.kk_onlinecount = kk_onlinecount;
        }
    }
}
