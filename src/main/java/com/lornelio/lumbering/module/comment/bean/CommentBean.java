/*
 * Holds one page of comment records parsed from JSON by Gson, with the paging counters at the top
 * level and the records as a list of nested ListDTO objects. Lombok generates the accessors,
 * equals, hashCode and toString at compile time, so the class body carries only field
 * declarations.
 */
package com.lornelio.lumbering.module.comment.bean;

import com.meldevel.lib_base.base.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * With callSuper set to false, the generated equals and hashCode compare only the fields declared
 * here and ignore any state inherited from BaseBean.
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class CommentBean extends BaseBean {
    /**
     * All four paging values are kept as strings, so callers must parse them before doing page
     * arithmetic, and a missing key leaves the field null.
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
     * Gson fills this list with one ListDTO per element of the JSON array; if the key is absent
     * the field stays null rather than becoming an empty list.
     */
    @SerializedName("list")
    private List<ListDTO> list;

    @Data
    @EqualsAndHashCode(callSuper = false)
    public static class ListDTO {
        /**
         * Numeric fields use wrapper types, so a key missing from the JSON leaves null, and
         * unboxing such a value into a primitive throws a NullPointerException.
         */
        @SerializedName("auditStatus")
        private Integer auditStatus;
        @SerializedName("businessNum")
        private String businessNum;
        @SerializedName("businessNumUrl")
        private String businessNumUrl;
        @SerializedName("businessStatus")
        private String businessStatus;
        @SerializedName("businessUrl")
        private String businessUrl;
        @SerializedName("categoryId")
        private String categoryId;
        @SerializedName("classificationName")
        private String classificationName;
        @SerializedName("commentId")
        private String commentId;
        @SerializedName("content")
        private String content;
        @SerializedName("createBy")
        private String createBy;
        @SerializedName("createName")
        private String createName;
        /**
         * The creation and update times arrive as numbers and map to Long, while releaseTime is
         * mapped as a String and needs separate parsing.
         */
        @SerializedName("createTime")
        private Long createTime;
        @SerializedName("eamineStatus")
        private String eamineStatus;
        @SerializedName("goodsArticleNum")
        private String goodsArticleNum;
        @SerializedName("goodsDetail")
        private String goodsDetail;
        @SerializedName("goodsName")
        private String goodsName;
        @SerializedName("goodsType")
        private Integer goodsType;
        @SerializedName("goodsUnit")
        private String goodsUnit;
        @SerializedName("houseAddress")
        private String houseAddress;
        @SerializedName("houserName")
        private String houserName;
        @SerializedName("id")
        private String id;
        @SerializedName("isDel")
        private Integer isDel;
        @SerializedName("onSale")
        private Integer onSale;
        @SerializedName("parentId")
        private Integer parentId;
        @SerializedName("recommend")
        private Integer recommend;
        @SerializedName("releaseTime")
        private String releaseTime;
        @SerializedName("remarks")
        private String remarks;
        @SerializedName("saleType")
        private Integer saleType;
        /**
         * The sales price is held as a Double, so sums or comparisons of prices carry
         * floating-point rounding.
         */
        @SerializedName("salesPrice")
        private Double salesPrice;
        @SerializedName("score")
        private String score;
        @SerializedName("sku")
        private String sku;
        @SerializedName("skuId")
        private String skuId;
        @SerializedName("stateId")
        private String stateId;
        @SerializedName("stateName")
        private String stateName;
        @SerializedName("status")
        private Integer status;
        @SerializedName("storehouseId")
        private String storehouseId;
        @SerializedName("tenantName")
        private String tenantName;
        @SerializedName("tenantType")
        private String tenantType;
        /**
         * These tenant keys are spelled as the JSON sends them, and they match only while each
         * annotation keeps that exact string.
         */
        @SerializedName("tennatAddress")
        private String tennatAddress;
        @SerializedName("tennatArea")
        private String tennatArea;
        @SerializedName("tennatBrand")
        private String tennatBrand;
        @SerializedName("tennatCity")
        private String tennatCity;
        @SerializedName("tennatLogoUrl")
        private String tennatLogoUrl;
        @SerializedName("tennatProvince")
        private String tennatProvince;
        @SerializedName("thumbnailUrl")
        private String thumbnailUrl;
        @SerializedName("totalInventory")
        private String totalInventory;
        @SerializedName("type")
        private Integer type;
        @SerializedName("updateBy")
        private String updateBy;
        @SerializedName("updateName")
        private String updateName;
        @SerializedName("updateTime")
        private Long updateTime;
    }
}
