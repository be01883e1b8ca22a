package com.lornelio.lumbering.module.msgcenter.bean;

import com.meldevel.lib_base.base.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

/**
 * One page of order messages (myMsg/searchOrderShop): SystemMsgBean's shape plus isRead.
 */
@Data
public class OrderMsgBean extends BaseBean {

    @SerializedName("count") private String count;
    @SerializedName("currentPage") private String currentPage;
    @SerializedName("pageSize") private String pageSize;
    @SerializedName("totalPage") private String totalPage;
    @SerializedName("list") private List<ListDTO> list;

    @Data
    public static class ListDTO {
        @SerializedName("id") private String id;
        @SerializedName("msgTitle") private String msgTitle;
        @SerializedName("msgContent") private String msgContent;
        @SerializedName("msgType") private Integer msgType;
        @SerializedName("msgStatus") private Integer msgStatus;
        @SerializedName("msgUrl") private String msgUrl;
        @SerializedName("tenantId") private String tenantId;
        @SerializedName("remarks") private String remarks;
        /** Epoch milliseconds. */
        @SerializedName("createTime") private Long createTime;
        /** 1 = shows the unread marker; primitive, so a missing key reads 0. */
        @SerializedName("isRead") private int isRead;
    }
}
