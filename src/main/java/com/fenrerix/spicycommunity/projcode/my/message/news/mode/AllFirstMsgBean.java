/*
 * Holds the reply to the notice-count request, shaped for Gson: an outer Bean whose datas object
 * carries four sections, system, post, friend and comment. Each section has the same three values:
 * dateline, new and lable. SystemMsgPresenter.getAllFirstMsg receives this object from
 * SystemMsgModel.getAllFirstMsg and hands it straight to the view, so the fields are filled by
 * parsing and read through the getters. A section missing from the JSON stays null, and a missing
 * number stays 0.
 */
package com.fenrerix.spicycommunity.projcode.my.message.news.mode;

import com.google.gson.annotations.SerializedName;
import com.fenrerix.spicycommunity.base.basemodel.Bean;

import java.io.Serializable;

/**
 * Extends Bean, so the shared reply fields, such as the message the presenter logs through
 * getMessage, come from there; this class adds only the datas payload.
 */
public class AllFirstMsgBean extends Bean{

    /**
     * Null when the reply has no datas object, so check it before reading any section.
     */
    private DatasBean datas;



    public DatasBean getDatas() {
        return datas;
    }

    public void setDatas(DatasBean datas) {
        this.datas = datas;
    }

    /**
     * Serializable together with its four nested types, so the whole payload can go through Java
     * serialization; each nested type must stay Serializable or serializing a filled payload
     * fails.
     */
    public static class DatasBean implements Serializable{

        private SystemBean system;
        private PostBean post;
        private FriendBean friend;
        /**
         * Gson matches JSON keys to field names, so this field is filled from the key comment even
         * though its accessors are getFollower and setFollower; renaming the field would change
         * the key it reads.
         */
        private FollowerBean comment;
        public SystemBean getSystem() {
            return system;
        }

        public void setSystem(SystemBean system) {
            this.system = system;
        }

        public PostBean getPost() {
            return post;
        }

        public void setPost(PostBean post) {
            this.post = post;
        }

        public FriendBean getFriend() {
            return friend;
        }

        public void setFriend(FriendBean friend) {
            this.friend = friend;
        }

        public FollowerBean getFollower() {
            return comment;
        }

        public void setFollower(FollowerBean follower) {
            this.comment = follower;
        }

        public static class SystemBean implements Serializable {

            private int dateline;
            /**
             * new is a Java keyword, so the JSON key new is mapped onto newX here; the same
             * mapping is repeated in each of the four sections.
             */
            @SerializedName("new")
            private int newX;
            private String lable;

            public int getDateline() {
                return dateline;
            }

            public void setDateline(int dateline) {
                this.dateline = dateline;
            }

            public int getNewX() {
                return newX;
            }

            public void setNewX(int newX) {
                this.newX = newX;
            }

            public String getLable() {
                return lable;
            }

            public void setLable(String lable) {
                this.lable = lable;
            }
        }

        public static class PostBean implements Serializable{

            private int dateline;
            @SerializedName("new")
            private int newX;
            private String lable;

            public int getNewX() {
                return newX;
            }

            public void setNewX(int newX) {
                this.newX = newX;
            }

            public int getDateline() {
                return dateline;
            }

            public void setDateline(int dateline) {
                this.dateline = dateline;
            }

            public String getLable() {
                return lable;
            }

            public void setLable(String lable) {
                this.lable = lable;
            }
        }

        public static class FriendBean implements Serializable{

            private int dateline;
            @SerializedName("new")
            private int newX;
            private String lable;

            public int getNewX() {
                return newX;
            }

            public void setNewX(int newX) {
                this.newX = newX;
            }

            public int getDateline() {
                return dateline;
            }

            public void setDateline(int dateline) {
                this.dateline = dateline;
            }

            public String getLable() {
                return lable;
            }

            public void setLable(String lable) {
                this.lable = lable;
            }
        }

        public static class FollowerBean implements Serializable{

            private int dateline;
            @SerializedName("new")
            private int newX;
            private String lable;

            public int getDateline() {
                return dateline;
            }

            public void setDateline(int dateline) {
                this.dateline = dateline;
            }

            public int getNewX() {
                return newX;
            }

            public void setNewX(int newX) {
                this.newX = newX;
            }

            public String getLable() {
                return lable;
            }

            public void setLable(String lable) {
                this.lable = lable;
            }
        }
    }
}
