package com.lornelio.lumbering.module.realtimeinfo.bean;

import com.meldevel.lib_base.base.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

/**
 * One page of articles (type 1) or services (type 2) from informations/search.
 */
@Data
public class RealTimeBean extends BaseBean {

    /**
     * Paging counters are Strings, as in OrderBean.
     */
    @SerializedName("count") private String count;
    @SerializedName("currentPage") private String currentPage;
    @SerializedName("pageSize") private String pageSize;
    @SerializedName("totalPage") private String totalPage;
    @SerializedName("list") private List<ListDTO> list;

    @Data
    public static class ListDTO {
        /** Passed on as the "informationId" String extra. */
        @SerializedName("informationId") private String informationId;
        @SerializedName("headline") private String headline;
        /** HTML. */
        @SerializedName("content") private String content;
        /** "1" collected, "0" not; passed on as the "isCollect" String extra. */
        @SerializedName("isCollect") private String isCollect;
        @SerializedName("imgUrl") private String imgUrl;
        @SerializedName("remark") private String remark;
        /** Epoch milliseconds. */
        @SerializedName("createTime") private Long createTime;
    }
}
