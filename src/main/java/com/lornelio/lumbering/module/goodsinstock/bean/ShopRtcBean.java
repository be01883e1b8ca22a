/*
 * Holds one record that Gson fills by the @SerializedName keys: a room id, a video URL, a finished
 * flag, user, tenant and creator fields, and paging values. Lombok's @Data generates the getters,
 * setters, equals, hashCode and toString.
 */
package com.lornelio.lumbering.module.goodsinstock.bean;

import com.meldevel.lib_base.base.BaseBean;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class ShopRtcBean extends BaseBean {

    @SerializedName("createBy")
    private Integer createBy;
    @SerializedName("createName")
    private String createName;
    @SerializedName("currentPage")
    private Integer currentPage;
    @SerializedName("id")
    private Integer id;
    /**
     * Because the field is a boxed Boolean, Lombok names its accessors getIsFinished and
     * setIsFinished, and the value is null when the JSON omits it.
     */
    @SerializedName("isFinished")
    private Boolean isFinished;
    @SerializedName("pageSize")
    private Integer pageSize;
    @SerializedName("roomId")
    private String roomId;
    @SerializedName("tenantId")
    private Integer tenantId;
    @SerializedName("updateName")
    private String updateName;
    @SerializedName("userId")
    private Integer userId;
    @SerializedName("videoUrl")
    private String videoUrl;
}
