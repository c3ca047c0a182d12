/*
 * Holds a like record: a timestamp string, a message id, and a nested Val carrying an icon and a
 * tid. Callers reach the nested data through getVals(), which returns null until setVals is
 * called.
 */
package com.fenrerix.spicycommunity.data.bean;

import com.fenrerix.spicycommunity.base.basemodel.Bean;

import java.io.Serializable;

public class LikeBean extends Bean {
    private Val vals;
    private String dateline;
    private String msgid;

    public Val getVals() {
        return vals;
    }

    public void setVals(Val vals) {
        this.vals = vals;
    }

    public String getDateline() {
        return dateline;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public String getMsgid() {
        return msgid;
    }

    public void setMsgid(String msgid) {
        this.msgid = msgid;
    }

    /**
     * Val is an inner (non-static) class, so creating one directly needs an enclosing LikeBean
     * instance.
     */
    public class Val implements Serializable {
        private String icon;
        private String tid;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getTid() {
            return tid;
        }

        public void setTid(String tid) {
            this.tid = tid;
        }
    }

}
