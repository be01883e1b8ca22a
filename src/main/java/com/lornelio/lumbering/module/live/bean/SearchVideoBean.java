package com.lornelio.lumbering.module.live.bean;

import com.meldevel.lib_base.base.BaseBean;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

/**
 * One type of typeManages/searchList (typeCode "video": the video tabs; "icon": the home icon
 * grid). id is the videoType the video list is searched with.
 */
@Data
public class SearchVideoBean extends BaseBean {
    /**
     * Text, passed on unchanged as the videoType when searching a tab's video list.
     */
    @SerializedName("id") private String id;
    @SerializedName("typeName") private String typeName;
    @SerializedName("typeImg") private String typeImg;
}
