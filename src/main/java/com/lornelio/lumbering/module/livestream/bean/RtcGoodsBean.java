/*
 * Maps one page of a goods listing from JSON through Gson's SerializedName keys. Paging counters
 * sit beside a list of nested goods records. Lombok's Data generates the accessors, equals,
 * hashCode and toString for both classes.
 */
package com.lornelio.lumbering.module.livestream.bean;

import com.meldevel.lib_base.base.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

/**
 * 作用：商品数据的bean
 */
@Data
public class RtcGoodsBean extends BaseBean {

    /**
     * The paging counters are strings, so callers must parse them before comparing pages or doing
     * arithmetic.
     */
    @SerializedName("count")
    private String count;
    @SerializedName("currentPage")
    private String currentPage;
    @SerializedName("pageSize")
    private String pageSize;
    @SerializedName("totalPage")
    private String totalPage;
    /**
     * Gson leaves this null when the key is absent, so check for null before iterating.
     */
    @SerializedName("list")
    private List<ListDTO> list;

    /**
     * One goods record. It carries the server fields plus two local flags, isSelect and isShow.
     */
    @Data
    public static class ListDTO {
        @SerializedName("auditStatus")
        private Integer auditStatus;
        @SerializedName("categoryId")
        private String categoryId;
        @SerializedName("classificationName")
        private String classificationName;
        @SerializedName("collectId")
        private String collectId;
        @SerializedName("createBy")
        private Integer createBy;
        @SerializedName("createName")
        private String createName;
        /**
         * Declared as Object, so Gson picks the Java type from the JSON value: a number becomes a
         * Double and a string stays a String. Callers must check the type before using it.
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
        private Integer id;
        @SerializedName("isCollect")
        private Integer isCollect;
        @SerializedName("onSale")
        private Integer onSale;
        @SerializedName("priceUnit")
        private Integer priceUnit;
        @SerializedName("recommend")
        private Integer recommend;
        /**
         * A boxed Long, so it stays null when the key is missing; unboxing it then throws.
         */
        @SerializedName("releaseTime")
        private Long releaseTime;
        @SerializedName("remarks")
        private String remarks;
        @SerializedName("saleType")
        private Integer saleType;
        @SerializedName("salesNum")
        private String salesNum;
        /**
         * Prices are kept as strings to match the payload, and must be parsed before any
         * calculation.
         */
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
        @SerializedName("updateTime")
        private Object updateTime;
        @SerializedName("salesCubePrice")
        private String salesCubePrice;
        @SerializedName("salesContainerPrice")
        private String salesContainerPrice;
        @SerializedName("subsidy")
        private String subsidy;
        @SerializedName("num")
        private String num;

        /**
         * The field initializer runs in the implicit no-arg constructor, so the flag stays false
         * unless the JSON sets it. For a boolean named isSelect, Lombok generates isSelect() and
         * setSelect().
         */
        @SerializedName("isSelect")
        private boolean isSelect = false;
        @SerializedName("isShow")
        private boolean isShow = false;
        /**
         * Also null when absent from the JSON.
         */
        @SerializedName("imgList")
        private List<String> imgList;

    }

}
