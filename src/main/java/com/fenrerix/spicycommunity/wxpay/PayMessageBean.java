/*
 * Gson-mapped holder for the parameters of a payment request and for the outcome reported back
 * once it is done.
 */
package com.fenrerix.spicycommunity.wxpay;

import com.google.gson.annotations.SerializedName;

/**
 * 微信支付的参数及支付结果：resultCode 0 成功，-1 失败，-2 取消
 */
public class PayMessageBean {

    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    /**
     * package is a Java keyword, so the field takes another name and the JSON key is mapped onto
     * it.
     */
    @SerializedName("package")
    private String packageValue;
    private String sign;
    /**
     * The underscored name is what Gson matches against the JSON key, since no mapping annotation
     * is given.
     */
    private String out_trade_no;
    private int resultCode;
    private String resultMessage;

    /**
     * Fields without setters are filled only by Gson, which writes fields directly.
     */
    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getSign() {
        return sign;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }
}
