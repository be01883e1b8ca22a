package com.lornelio.lumbering.module.live.bean;

import com.meldevel.lib_base.base.BaseBean;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

/**
 * One video (videosById), the same item as SearchVideoDataBean.ListBean; the home tab shows its
 * cover and name.
 */
@Data
public class VideoBean extends BaseBean {
    @SerializedName("id") private String id;
    @SerializedName("videoName") private String videoName;
    @SerializedName("videoCover") private String videoCover;
    @SerializedName("videoUrl") private String videoUrl;
    /**
     * The type id from SearchVideoBean, which is the value the video list is searched with.
     */
    @SerializedName("videoType") private String videoType;
    /** Epoch milliseconds. */
    @SerializedName("createTime") private Long createTime;
}
