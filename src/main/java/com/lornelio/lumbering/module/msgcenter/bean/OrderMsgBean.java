package com.lornelio.lumbering.module.msgcenter.bean;

import com.meldevel.lib_base.base.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * One page of order messages (myMsg/searchOrderShop): SystemMsgBean's shape plus isRead.
 */
@Data
public class OrderMsgBean extends BaseBean {

    /**
     * The count is text, and each item inherits every field of SystemMsgBean.ListDTO.
     */
    @SerializedName("count") private String count;
    @SerializedName("list") private List<ListDTO> list;

    /**
     * callSuper brings the inherited fields into equals, so items that differ only there are not
     * equal.
     */
    @Data
    @EqualsAndHashCode(callSuper = true)
    public static class ListDTO extends SystemMsgBean.ListDTO {
        /** 1 = shows the unread marker; primitive, so a missing key reads 0. */
        @SerializedName("isRead") private int isRead;
    }
}
