/*
 * Holds one friend-related system notice that Gson fills from JSON and that can be
 * Java-serialized. Two notices are equal when their authorid and dateline match, whatever their
 * id, type or note, and hashCode combines the same two fields. Sets and maps therefore treat
 * repeated notices from one author at one time as a single entry. Setting from_idtype to
 * "friendaccess" also marks the notice as accepted.
 */
package com.fenrerix.spicycommunity.projcode.my.message.domain;

import com.google.gson.annotations.SerializedName;
import com.fenrerix.spicycommunity.base.basemodel.Bean;

import java.io.Serializable;

/**
 * 好友数据通知实体类
 */
public class SystemMsg extends Bean implements Serializable {
    /**
     * This fixed id keeps already serialized notices readable as long as it stays the same.
     */
    private static final long serialVersionUID = 123456789L;
    private String authorid;
    private Long id;
    private String type;
    private String from_idtype;
    private String author;
    private String dateline;
    private boolean isAccept;
    private boolean isRefuse;

    private String note;

    /**
     * The JSON key is "new", which is a Java keyword, so it is mapped onto the field newX.
     */
    @SerializedName("new")
    private String newX;

    public SystemMsg(Long id,String authorid, String note, String type,String newX, String author, String dateline, String from_idtype, boolean isAccept, boolean isRefuse) {
        this.id = id;
        this.authorid = authorid;
        this.note = note;
        this.type = type;
        this.newX = newX;
        this.author = author;
        this.dateline = dateline;
        this.from_idtype = from_idtype;
        this.isAccept = isAccept;
        this.isRefuse = isRefuse;
    }

    public SystemMsg() {

    }

    @Override
    public boolean equals(Object o) {
        // On this object both authorid and dateline must be non-null for equals or hashCode to
        // work; a null on the other object simply compares unequal.
        if (this == o) return true;
        if (o instanceof SystemMsg) {
            SystemMsg that = (SystemMsg) o;
            return this.getAuthorid().equals(that.getAuthorid()) && this.getDateline().equals
                    (that.getDateline());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Example: authorid "12" has hash 1569 and dateline "100" has hash 48625, so the result is
        // 31 × 1569 + 48625 = 97264.
        int result = getAuthorid().hashCode();
        result = 31 * result + getDateline().hashCode();
        return result;
    }

    public String getAuthorid() {
        return authorid;
    }

    public void setAuthorid(String authorid) {
        this.authorid = authorid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getDateline() {
        return dateline;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public boolean getIsAccept() {
        return isAccept;
    }

    public void setIsAccept(boolean isAccept) {
        this.isAccept = isAccept;
    }

    public boolean getIsRefuse() {
        return isRefuse;
    }

    public void setIsRefuse(boolean isRefuse) {
        this.isRefuse = isRefuse;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getNewX() {
        return newX;
    }

    public void setNewX(String newX) {
        this.newX = newX;
    }


    public String getFrom_idtype() {
        return from_idtype;
    }

    public void setFrom_idtype(String from_idtype) {
        // Only the value "friendaccess" changes isAccept, and only to true; other values leave it
        // as it was. The argument must not be null.
        this.from_idtype = from_idtype;
        if (from_idtype.equals("friendaccess")){
            setIsAccept(true);
        }
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
