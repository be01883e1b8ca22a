package com.lornelio.lumbering.module.home.bean;

import com.meldevel.lib_base.base.BaseBean;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

/**
 * One entry of the home icon grid (videos/searchListIndex, typeCode "icon"): same shape as
 * live.bean.SearchVideoBean.
 */
@Data
public class SearchListIndexBean extends BaseBean {
    /**
     * Same keys as live.bean.SearchVideoBean, so a change to one shape belongs in the other as
     * well.
     */
    @SerializedName("id") private String id;
    @SerializedName("typeName") private String typeName;
    @SerializedName("typeImg") private String typeImg;
}
