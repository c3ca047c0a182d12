/*
 * Gson target for the recharge product list: the body's data object holds an android array, and
 * each entry carries a product name and a price.
 */
package com.fenrerix.spicycommunity.projcode.live.model;

import com.fenrerix.spicycommunity.base.basemodel.Bean;

import java.util.List;

/**
 * 秀币充值商品列表
 */
public class LivePayListModel extends Bean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<AndroidBean> android;

        public List<AndroidBean> getAndroid() {
            return android;
        }

        public static class AndroidBean {
            private String product_name;
            /**
             * A double, so a price missing from the JSON stays at 0.0.
             */
            private double product_price;

            public String getProduct_name() {
                return product_name;
            }

            public double getProduct_price() {
                return product_price;
            }
        }
    }
}
