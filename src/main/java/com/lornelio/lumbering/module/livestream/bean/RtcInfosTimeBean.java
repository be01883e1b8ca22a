package com.lornelio.lumbering.module.livestream.bean;

import com.meldevel.lib_base.base.BaseBean;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

/**
 * One time point of a replay (rtcInfos/list): a goods explained from rtcTime to endTime (seconds
 * from the start of the show), or with a non-empty type a link-mic segment whose video URL is in
 * remarks. All values are read as text and parsed by the player.
 */
@Data
public class RtcInfosTimeBean extends BaseBean {
    @SerializedName("goodsId") private String goodsId;
    /**
     * Seconds as text. For example, "90" and "150" mark a goods explained from 1:30 to 2:30.
     */
    @SerializedName("rtcTime") private String rtcTime;
    @SerializedName("endTime") private String endTime;
    @SerializedName("remarks") private String remarks;
    /**
     * An empty type means a goods point, and any other value means a link-mic segment.
     */
    @SerializedName("type") private String type;
}
