package com.lornelio.lumbering.module.realtimeinfo.bean;

import com.meldevel.lib_base.base.BaseBean;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

/**
 * One feedback category (dictItems/dicTypeCode?dicTypeCode=feedback answers a list of these);
 * dicItemCode is sent back as dictDetails.
 */
@Data
public class FeedbackBean extends BaseBean {
    @SerializedName("dicItemCode") private String dicItemCode;
    @SerializedName("dicItemName") private String dicItemName;
}
