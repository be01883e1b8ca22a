/*
 * Gson fills this page from the JSON keys named in @SerializedName, and Lombok @Data generates the
 * getters that the activity and adapters call. The paging fields count, currentPage, pageSize and
 * totalPage all arrive as strings.
 */
package com.lornelio.lumbering.module.collect.bean;

import com.meldevel.lib_base.base.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

/**
 * One page of collected articles (collects/webCollectList, type 4).
 */
@Data
public class InformationDTOBean extends BaseBean {

    @SerializedName("count") private String count;
    @SerializedName("currentPage") private String currentPage;
    @SerializedName("pageSize") private String pageSize;
    @SerializedName("totalPage") private String totalPage;
    @SerializedName("list") private List<InformationDTO> list;

    @Data
    public static class InformationDTO {
        @SerializedName("id") private String id;
        /**
         * informationId, not id, is what the activity sends to cancel the collection and to the
         * article screen.
         */
        @SerializedName("informationId") private String informationId;
        @SerializedName("headline") private String headline;
        @SerializedName("content") private String content;
        @SerializedName("imgUrl") private String imgUrl;
        @SerializedName("remark") private String remark;
        @SerializedName("isCollect") private String isCollect;
        /** Epoch milliseconds as text, as all collect beans send it (the adapter parses it). */
        @SerializedName("createTime") private String createTime;
    }
}
