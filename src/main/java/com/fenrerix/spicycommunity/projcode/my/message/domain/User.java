/*
 * Friend record whose id, name and avatar are read-only, plus a sort letter that callers set
 * afterwards to group the list by initial.
 */
package com.fenrerix.spicycommunity.projcode.my.message.domain;

/**
 * 好友
 */
public class User {

    private String uid;
    private String username;
    private String head;
    /** 按昵称拼音排序的首字母 */
    private String sortLetters;

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getHead() {
        return head;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
