/*
 * Carries unread-message counts and an optional advertisement notice, shaped after the JSON
 * samples in the field comments. The counts sit two levels deep: getMessagelist() returns a
 * MessageList whose four Message entries (d, like, money and reply) each pair a text with a num
 * count.
 */
package com.fenrerix.spicycommunity.data.bean;

import java.io.Serializable;

public class UnreadMessageBean implements Serializable {

    /**
     * ready : 1
     * messagelist : {"d":{"message":"","num":"0"},"like":{"message":"","num":"0"},"money":{"message":"","num":"0"},"reply":{"message":"","num":"5"}}
     */

    private int ready;
    /**
     * With the sample above, getMessagelist().getReply().getNum() gives 5, while the other three
     * counts give 0.
     */
    private MessageList messagelist;
    /**
     * adsms : {"adsmsid":20180208003,"adtext":"头条上有广告","adurl":"https://ads.example/"}
     * adsmsradio : 1
     */
    private AdSms adsms;
    private int adsmsradio;

    /**
     * Only a getter exists for adsms, so outside code cannot replace it once the object is filled.
     */
    public AdSms getAdsms() {
        return adsms;
    }

    public int getReady() {
        return ready;
    }

    public void setReady(int ready) {
        this.ready = ready;
    }

    public MessageList getMessagelist() {
        return messagelist;
    }

    public void setMessagelist(MessageList messagelist) {
        this.messagelist = messagelist;
    }

    /**
     * The inner classes here (MessageList, Message and AdSms) are non-static, so each needs an
     * enclosing UnreadMessageBean instance when created directly.
     */
    public class MessageList implements Serializable {
        private Message d;
        private Message like;
        private Message money;
        private Message reply;

        public Message getD() {
            return d;
        }

        public void setD(Message d) {
            this.d = d;
        }

        public Message getLike() {
            return like;
        }

        public void setLike(Message like) {
            this.like = like;
        }

        public Message getReply() {
            return reply;
        }

        public void setReply(Message reply) {
            this.reply = reply;
        }

        public Message getMoney() {
            return money;
        }

        public void setMoney(Message money) {
            this.money = money;
        }
    }

    public class Message implements Serializable {
        private String message;
        /**
         * num is held as an int, while the sample writes it as quoted text such as "5".
         */
        private int num;

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

    }

    public class AdSms implements Serializable {
        /**
         * This is a long rather than an int because ids like the eleven-digit sample exceed int's
         * maximum of 2147483647.
         */
        private long adsmsid;
        private String adtext;
        private String adurl;

        public long getAdsmsid() {
            return adsmsid;
        }

        public void setAdsmsid(long adsmsid) {
            this.adsmsid = adsmsid;
        }

        public String getAdtext() {
            return adtext;
        }

        public void setAdtext(String adtext) {
            this.adtext = adtext;
        }

        public String getAdurl() {
            return adurl;
        }

        public void setAdurl(String adurl) {
            this.adurl = adurl;
        }
    }


}
