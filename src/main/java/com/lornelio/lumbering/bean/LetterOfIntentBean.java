package com.lornelio.lumbering.bean;

import com.meldevel.lib_base.base.BaseBean;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

/**
 * One letter of intent waiting for the user (POST api/v2/order/searchLetterOfIntent answers a
 * list of these); the home tab reminds of them. The fields are those the letter screens are
 * started with (LetterIntentActivity: orderId, timeLeft) and the order they belong to.
 */
@Data
public class LetterOfIntentBean extends BaseBean {
    /**
     * Each serialized name equals its field name, so renaming a field keeps the JSON key.
     */
    @SerializedName("orderId") private String orderId;
    @SerializedName("orderNum") private String orderNum;
    @SerializedName("goodsName") private String goodsName;
    @SerializedName("tenantName") private String tenantName;
    /**
     * A String, handed on to LetterIntentActivity as received.
     */
    @SerializedName("timeLeft") private String timeLeft;
    /** Epoch milliseconds. */
    @SerializedName("createTime") private Long createTime;
}
