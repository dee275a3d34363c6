/*
 * Carries the values the server returns for a new recharge order, which form a payment request;
 * Gson fills each field from the JSON key of the same name.
 */
package com.sollato.ProfessionalEye.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The answer of recharge/wechat/order: the fields of the WeChat pay request for the new order.
 */
public class OrderCreate {

    private String appid;
    private String mchId;
    private String prepayId;
    private String nonceStr;
    private long timestamp;
    /**
     * The JSON key is package, a Java keyword, so the field has another name and this annotation
     * maps it back.
     */
    @SerializedName("package")
    private String packageX;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getMchId() {
        return mchId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getSign() {
        return sign;
    }
}
