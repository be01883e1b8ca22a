package com.lornelio.lumbering.module.livestream.bean;

import com.meldevel.lib_base.base.BaseBean;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

/**
 * One live or replay room with what a watcher needs to join it (rtcsById).
 */
@Data
public class LiveComBean extends BaseBean {
    @SerializedName("id") private String id;
    /**
     * id and rtcId are not the room. The room to join is roomId.
     */
    @SerializedName("rtcId") private String rtcId;
    /** The IM group / TRTC room id. */
    @SerializedName("roomId") private String roomId;
    /** The RTC signature for userCurrentId. */
    @SerializedName("sig") private String sig;
    /**
     * The sig belongs to this id, so join the room as userCurrentId rather than any other stored
     * user id.
     */
    @SerializedName("userCurrentId") private String userCurrentId;
    @SerializedName("tenantLogo") private String tenantLogo;
    @SerializedName("tenantName") private String tenantName;
    @SerializedName("theme") private String theme;
    @SerializedName("coverImageUrl") private String coverImageUrl;
    @SerializedName("remarks") private String remarks;
    @SerializedName("videoUrl") private String videoUrl;
    /** 1 = collected; primitive, so a missing key reads 0. */
    @SerializedName("isCollect") private int isCollect;
    @SerializedName("goodsId") private String goodsId;
}
