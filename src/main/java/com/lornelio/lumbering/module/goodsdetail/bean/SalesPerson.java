/*
 * Gson model of a paged sales-person response. The outer object holds paging counters plus a list
 * of ListDTO records, and each record maps one person's JSON fields by their @SerializedName keys.
 * Lombok's @Data generates the accessors both classes expose, including the getSaleName that
 * KfAdapter displays.
 */
package com.lornelio.lumbering.module.goodsdetail.bean;

import com.meldevel.lib_base.base.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class SalesPerson extends BaseBean {

    /**
     * Paging values are kept as strings, so callers must parse them before doing arithmetic.
     */
    @SerializedName("count")
    private String count;
    @SerializedName("currentPage")
    private String currentPage;
    @SerializedName("pageSize")
    private String pageSize;
    @SerializedName("totalPage")
    private String totalPage;
    @SerializedName("list")
    private List<ListDTO> list;

    @Data
    public static class ListDTO {

        @SerializedName("createBy")
        private String createBy;
        @SerializedName("createName")
        private String createName;
        /**
         * Boxed fields such as createTime, status, tenantId and updateBy stay null when their key
         * is missing from the JSON, rather than defaulting to zero.
         */
        @SerializedName("createTime")
        private Long createTime;
        @SerializedName("id")
        private String id;
        @SerializedName("remarks")
        private String remarks;
        @SerializedName("saleId")
        private String saleId;
        @SerializedName("saleJob")
        private String saleJob;
        @SerializedName("saleName")
        private String saleName;
        @SerializedName("salePhone")
        private String salePhone;
        @SerializedName("status")
        private Integer status;
        @SerializedName("tenantId")
        private Long tenantId;
        @SerializedName("updateBy")
        private Long updateBy;
        @SerializedName("updateName")
        private String updateName;
    }
}
