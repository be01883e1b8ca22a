/*
 * Holds one page of collected goods as parsed from JSON by Gson, with paging counters on the outer
 * class and one ListDTO per goods entry. Lombok generates the accessors, so callers read the
 * parsed values through getters such as getList().
 */
package com.lornelio.lumbering.module.collect.bean;

import com.meldevel.lib_base.base.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class CollectGoodsBean extends BaseBean {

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

        /**
         * Numeric fields use boxed types, so a key missing from the JSON leaves the field null,
         * and auto-unboxing it to int would throw NullPointerException.
         */
        @SerializedName("auditStatus")
        private Integer auditStatus;
        @SerializedName("categoryId")
        private String categoryId;
        @SerializedName("classificationName")
        private String classificationName;
        @SerializedName("collectId")
        private String collectId;
        @SerializedName("createBy")
        private String createBy;
        @SerializedName("createName")
        private String createName;
        /**
         * Declared as Object, so Gson keeps whatever JSON type arrives: a number becomes a Double,
         * text a String, and a nested object a map. Readers must check the type before casting.
         */
        @SerializedName("createTime")
        private Object createTime;
        @SerializedName("goodsArticleNum")
        private String goodsArticleNum;
        @SerializedName("goodsDetail")
        private String goodsDetail;
        @SerializedName("goodsId")
        private String goodsId;
        @SerializedName("goodsName")
        private String goodsName;
        @SerializedName("goodsUnit")
        private String goodsUnit;
        @SerializedName("id")
        private String id;
        @SerializedName("isCollect")
        private Integer isCollect;
        @SerializedName("onSale")
        private Integer onSale;
        @SerializedName("priceUnit")
        private Integer priceUnit;
        @SerializedName("recommend")
        private Integer recommend;
        @SerializedName("releaseTime")
        private Long releaseTime;
        @SerializedName("remarks")
        private String remarks;
        @SerializedName("saleType")
        private Integer saleType;
        @SerializedName("salesNum")
        private String salesNum;
        @SerializedName("salesPrice")
        private String salesPrice;
        @SerializedName("sku")
        private String sku;
        @SerializedName("skuId")
        private String skuId;
        @SerializedName("skuSearch")
        private String skuSearch;
        @SerializedName("status")
        private Integer status;
        @SerializedName("storehouseId")
        private String storehouseId;
        @SerializedName("supplierId")
        private Integer supplierId;
        @SerializedName("tenantId")
        private String tenantId;
        @SerializedName("thumbnailUrl")
        private String thumbnailUrl;
        @SerializedName("totalInventory")
        private String totalInventory;
        @SerializedName("updateBy")
        private Integer updateBy;
        @SerializedName("updateName")
        private String updateName;
        @SerializedName("subsidy")
        private String subsidy;
        @SerializedName("num")
        private String num;
        @SerializedName("updateTime")
        private Object updateTime;
        /**
         * Both image lists stay null, not empty, when their key is absent.
         */
        @SerializedName("imgUrlList")
        private List<String> imgUrlList;
        @SerializedName("imgList")
        private List<String> imgList;
        @SerializedName("salesCubePrice")
        private String salesCubePrice;
        @SerializedName("salesContainerPrice")
        private String salesContainerPrice;

    }
}
