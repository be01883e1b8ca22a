/*
 * Maps a JSON page of system messages through Gson. The outer object carries count, currentPage
 * and message as strings, plus a list of ListDTO entries. Every field takes its JSON key from
 * @SerializedName. Only the list has accessors on the outer class, while the nested class gets its
 * accessors, equals, hashCode and toString from Lombok's @Data.
 */
package com.lornelio.lumbering.module.msgcenter.bean;

import com.meldevel.lib_base.base.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

public class SystemMsgBean extends BaseBean {

    /**
     * count and currentPage arrive as strings, so a caller must parse them before doing
     * arithmetic.
     */
    @SerializedName("count")
    private String count;
    @SerializedName("currentPage")
    private String currentPage;
    @SerializedName("list")
    private List<ListDTO> list;
    @SerializedName("message")
    private String message;

    public List<ListDTO> getList() {
        return list;
    }

    public void setList(List<ListDTO> list) {
        this.list = list;
    }

    @Data
    public static class ListDTO {
        @SerializedName("createBy")
        private String createBy;
        @SerializedName("createName")
        private String createName;
        /**
         * Boxed Long and Integer fields stay null when their key is absent from the JSON, so
         * unboxing them without a null check can throw NullPointerException.
         */
        @SerializedName("createTime")
        private Long createTime;
        @SerializedName("id")
        private String id;
        @SerializedName("msgConsumer")
        private String msgConsumer;
        @SerializedName("msgContent")
        private String msgContent;
        @SerializedName("msgProducer")
        private String msgProducer;
        @SerializedName("msgStatus")
        private Integer msgStatus;
        @SerializedName("msgTitle")
        private String msgTitle;
        @SerializedName("msgType")
        private Integer msgType;
        @SerializedName("msgUrl")
        private String msgUrl;
        @SerializedName("remarks")
        private String remarks;
        @SerializedName("status")
        private Integer status;
        @SerializedName("tenantId")
        private String tenantId;
        @SerializedName("updateBy")
        private String updateBy;
        @SerializedName("updateName")
        private String updateName;
        @SerializedName("updateTime")
        private Long updateTime;
    }
}
