/*
 * Plain holder pairing a content text and a uid with two flags, accept and refuse, which can be
 * given at construction or changed later through the setters.
 */
package com.fenrerix.spicycommunity.projcode.my.message.news.mode;

import com.fenrerix.spicycommunity.base.basemodel.Bean;

public class SystemFriendBean extends Bean {
    private String content;
    private String uid;
    private  boolean isAccept;
    private  boolean isRefuse;


    public SystemFriendBean(String content, String uid, boolean isAccept, boolean isRefuse) {
        this.content = content;
        this.uid = uid;
        this.isAccept = isAccept;
        this.isRefuse = isRefuse;
    }

    /**
     * Leaves isAccept and isRefuse at Java's default of false, so an entry built this way reads as
     * neither accepted nor refused.
     */
    public SystemFriendBean(String content, String uid) {
        this.content = content;
        this.uid = uid;
    }

    public boolean isAccept() {
        return isAccept;
    }

    public void setAccept(boolean accept) {
        isAccept = accept;
    }

    public boolean isRefuse() {
        return isRefuse;
    }

    public void setRefuse(boolean refuse) {
        isRefuse = refuse;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

}
