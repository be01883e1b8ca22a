package com.lornelio.lumbering.module.home.bean;

import com.meldevel.lib_base.base.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

/**
 * One page of banners (banners/search by place); also the services list (place 9).
 */
@Data
public class BannerBean extends BaseBean {

    /**
     * Paging values arrive as text, so parse them before doing any arithmetic.
     */
    @SerializedName("count") private String count;
    @SerializedName("currentPage") private String currentPage;
    @SerializedName("list") private List<ListDTO> list;

    @Data
    public static class ListDTO {
        @SerializedName("bannerId") private String bannerId;
        @SerializedName("bannerUrl") private String bannerUrl;
        /** 1 = open the H5 page for bannerId; 2 = open the goods goodsId (the home banners). */
        @SerializedName("skipType") private int skipType;
        /**
         * Read only when skipType is 2. For type 1 the H5 page is keyed by bannerId.
         */
        @SerializedName("goodsId") private String goodsId;
    }
}
