/*
 * Reply telling whether an IM account exists: data.isReg is 0 when it does not, and the int also
 * stays 0 when the field is absent.
 */
package com.fenrerix.spicycommunity.projcode.my.message.im_model;

import com.fenrerix.spicycommunity.base.basemodel.Bean;

/**
 * IM用户是否存在
 */
public class QueryIsIMBean extends Bean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /** 0 不存在 */
        private int isReg;

        public int getIsReg() {
            return isReg;
        }
    }
}
