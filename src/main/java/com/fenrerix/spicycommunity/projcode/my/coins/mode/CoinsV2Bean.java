/*
 * Reply for a reward history: getDatas hands back the stored list itself, each entry shaped like a
 * CoinsRealBean record, and it may be null when unset.
 */
package com.fenrerix.spicycommunity.projcode.my.coins.mode;

import com.fenrerix.spicycommunity.base.basemodel.Bean;

import java.util.List;

/**
 * 打赏记录的返回：datas 是记录列表，每条和 CoinsRealBean 的记录同样的字段
 */
public class CoinsV2Bean extends Bean {

    private List<CoinsRealBean.DatasBean> datas;

    public List<CoinsRealBean.DatasBean> getDatas() {
        return datas;
    }
}
