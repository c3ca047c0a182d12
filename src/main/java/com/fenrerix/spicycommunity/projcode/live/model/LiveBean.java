/*
 * Holds one page of a live-room listing as decoded by Gson in LiveModel: a server-side total, a
 * tag code and a list of RoomListBean entries. Each entry is a flat set of room, host and poster
 * fields. There is no logic, and every accessor reads or writes its field unchecked. Because Gson
 * matches JSON keys to field names, renaming a field leaves it at its default instead of failing.
 */
package com.fenrerix.spicycommunity.projcode.live.model;

import com.fenrerix.spicycommunity.base.basemodel.Bean;

import java.util.List;

public class LiveBean extends Bean{

    /**
     * Reported by the server independently of roomList; nothing here keeps it equal to
     * roomList.size().
     */
    private int roomTotal;
    /**
     * The capitalized name means the JSON key must be exactly "TagCode" for default Gson field
     * matching. The setter assigns it without this because the parameter name differs in case.
     */
    private String TagCode;
    /**
     * Null when the response has no roomList key, so callers must check before iterating.
     */
    private List<RoomListBean> roomList;

    public int getRoomTotal() {
        return roomTotal;
    }

    public void setRoomTotal(int roomTotal) {
        this.roomTotal = roomTotal;
    }

    public String getTagCode() {
        return TagCode;
    }

    public void setTagCode(String tagCode) {
        TagCode = tagCode;
    }

    public List<RoomListBean> getRoomList() {
        return roomList;
    }

    public void setRoomList(List<RoomListBean> roomList) {
        this.roomList = roomList;
    }

    /**
     * Static nested class, so Gson can build each room entry without an enclosing LiveBean
     * instance.
     */
    public static class RoomListBean {

        /**
         * Numeric fields default to 0 when their key is missing, which cannot be told apart from a
         * real 0 value.
         */
        private int roomId;
        private String nickname;
        private int onlineCount;
        private int liveStatus;
        /**
         * Held as long; a JSON number above 2,147,483,647 would make Gson fail if this were an
         * int.
         */
        private long liveStartTime;
        private String portrait;
        private String portrait_100;
        private String poster;
        /**
         * The suffixed poster fields are separate strings. None is derived from poster, and any of
         * them may be null independently.
         */
        private String poster_path_290;
        private String poster_path_300;
        private String poster_path_272;
        private String poster_path_400;
        /**
         * Mirrors the poster group with the same four numeric suffixes, each filled only from its
         * own key.
         */
        private String livePoster;
        private String livePoster_path_290;
        private String livePoster_path_300;
        private String livePoster_path_272;
        private String livePoster_path_400;
        private int actorLevel;
        /**
         * Raw integer from the response; no mapping to text happens here.
         */
        private int gender;
        private String roomTheme;
        private String liveStream;
        private int roomMode;
        private int roomSource;
        private String link;

        /**
         * Declared apart from the other fields with its accessors first, but deserialized the same
         * way from a "screenType" key.
         */
        private int screenType;

        public int getScreenType() {
            return screenType;
        }

        public void setScreenType(int screenType) {
            this.screenType = screenType;
        }

        public int getRoomId() {
            return roomId;
        }

        public void setRoomId(int roomId) {
            this.roomId = roomId;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getOnlineCount() {
            return onlineCount;
        }

        public void setOnlineCount(int onlineCount) {
            this.onlineCount = onlineCount;
        }

        public int getLiveStatus() {
            return liveStatus;
        }

        public void setLiveStatus(int liveStatus) {
            this.liveStatus = liveStatus;
        }

        /**
         * Returns the stored long, or 0 when the response lacked the key.
         */
        public long getLiveStartTime() {
            return liveStartTime;
        }

        public void setLiveStartTime(long liveStartTime) {
            this.liveStartTime = liveStartTime;
        }

        public String getPortrait() {
            return portrait;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        public String getPortrait_100() {
            return portrait_100;
        }

        public void setPortrait_100(String portrait_100) {
            this.portrait_100 = portrait_100;
        }

        public String getPoster() {
            return poster;
        }

        public void setPoster(String poster) {
            this.poster = poster;
        }

        public String getPoster_path_290() {
            return poster_path_290;
        }

        public void setPoster_path_290(String poster_path_290) {
            this.poster_path_290 = poster_path_290;
        }

        public String getPoster_path_300() {
            return poster_path_300;
        }

        public void setPoster_path_300(String poster_path_300) {
            this.poster_path_300 = poster_path_300;
        }

        public String getPoster_path_272() {
            return poster_path_272;
        }

        public void setPoster_path_272(String poster_path_272) {
            this.poster_path_272 = poster_path_272;
        }

        public String getPoster_path_400() {
            return poster_path_400;
        }

        public void setPoster_path_400(String poster_path_400) {
            this.poster_path_400 = poster_path_400;
        }

        public String getLivePoster() {
            return livePoster;
        }

        public void setLivePoster(String livePoster) {
            this.livePoster = livePoster;
        }

        public String getLivePoster_path_290() {
            return livePoster_path_290;
        }

        public void setLivePoster_path_290(String livePoster_path_290) {
            this.livePoster_path_290 = livePoster_path_290;
        }

        public String getLivePoster_path_300() {
            return livePoster_path_300;
        }

        public void setLivePoster_path_300(String livePoster_path_300) {
            this.livePoster_path_300 = livePoster_path_300;
        }

        public String getLivePoster_path_272() {
            return livePoster_path_272;
        }

        public void setLivePoster_path_272(String livePoster_path_272) {
            this.livePoster_path_272 = livePoster_path_272;
        }

        public String getLivePoster_path_400() {
            return livePoster_path_400;
        }

        public void setLivePoster_path_400(String livePoster_path_400) {
            this.livePoster_path_400 = livePoster_path_400;
        }

        public int getActorLevel() {
            return actorLevel;
        }

        public void setActorLevel(int actorLevel) {
            this.actorLevel = actorLevel;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public String getRoomTheme() {
            return roomTheme;
        }

        public void setRoomTheme(String roomTheme) {
            this.roomTheme = roomTheme;
        }

        /**
         * Returns the raw stream string; nothing here parses or checks it.
         */
        public String getLiveStream() {
            return liveStream;
        }

        public void setLiveStream(String liveStream) {
            this.liveStream = liveStream;
        }

        public int getRoomMode() {
            return roomMode;
        }

        public void setRoomMode(int roomMode) {
            this.roomMode = roomMode;
        }

        public int getRoomSource() {
            return roomSource;
        }

        public void setRoomSource(int roomSource) {
            this.roomSource = roomSource;
        }

        /**
         * Returns null when no link key was present, so callers opening it must check.
         */
        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }
}
