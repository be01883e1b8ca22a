package com.lornelio.lumbering.module.order.bean;

import com.meldevel.lib_base.base.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * One page of intention orders (orderInfos/userSearchResultList). A ListDTO travels as a
 * Serializable intent extra ("data", "goods"), so it and its nested price records are
 * Serializable.
 */
@Data
public class OrderBean extends BaseBean {

    /**
     * Paging counters arrive as Strings and must be parsed before any arithmetic.
     */
    @SerializedName("count") private String count;
    @SerializedName("currentPage") private String currentPage;
    @SerializedName("pageSize") private String pageSize;
    @SerializedName("totalPage") private String totalPage;
    @SerializedName("list") private List<ListDTO> list;

    @Data
    public static class ListDTO implements Serializable {
        @SerializedName("id") private String id;
        @SerializedName("orderInfoId") private String orderInfoId;
        @SerializedName("orderNum") private String orderNum;
        /**
         * 1 pending, 2 rejected, 3 completed, 4 cancelled, 5 price-checking, 6 bid below price,
         * 7 letter of intent.
         */
        @SerializedName("orderStatus") private int orderStatus;
        /** Lombok names the getter getIsComment(); callers negate it. */
        @SerializedName("isComment") private Boolean isComment;
        /** 0 = no contract uploaded, 1 = uploaded. */
        @SerializedName("contractStatus") private int contractStatus;
        /** The uploaded contract's photos, comma-joined URLs (contractUpload's contractUrl). */
        @SerializedName("contractUrl") private String contractUrl;
        /** Appeal state: 0 none, 1 processing, 2 settled, 3 rejected, 4 withdrawn. */
        @SerializedName("processStatus") private Integer processStatus;
        @SerializedName("appealId") private String appealId;
        /** Comma-joined URLs. */
        @SerializedName("appealVideo") private String appealVideo;
        /** Comma-joined URLs. */
        @SerializedName("multiplePictures") private String multiplePictures;
        @SerializedName("problemDescription") private String problemDescription;
        @SerializedName("reasonForRejection") private String reasonForRejection;
        /** Epoch milliseconds. */
        @SerializedName("appealCreateTime") private Long appealCreateTime;
        /** Epoch milliseconds. */
        @SerializedName("appealUpdateTime") private Long appealUpdateTime;
        @SerializedName("goodsId") private String goodsId;
        @SerializedName("goodsName") private String goodsName;
        @SerializedName("goodsUnit") private String goodsUnit;
        /** "1" futures, "2" spot. */
        @SerializedName("categoryId") private String categoryId;
        /** 1 hot, 2 regular, 3 special. */
        @SerializedName("saleType") private Integer saleType;
        /** A String holding a JSON array of {key, value}. */
        @SerializedName("sku") private String sku;
        /** 1 = ¥, anything else $. */
        @SerializedName("priceUnit") private int priceUnit;
        /**
         * Prices and amounts are Strings as received; parse them before computing with them.
         */
        @SerializedName("salesPrice") private String salesPrice;
        @SerializedName("salesCubePrice") private String salesCubePrice;
        @SerializedName("salesContainerPrice") private String salesContainerPrice;
        @SerializedName("totalOffer") private String totalOffer;
        @SerializedName("totalPrice") private String totalPrice;
        @SerializedName("num") private String num;
        /** 1 = per container ($), 2 = per cubic metre. */
        @SerializedName("unit") private int unit;
        @SerializedName("cloudHose") private String cloudHose;
        @SerializedName("warehouse") private String warehouse;
        @SerializedName("houseProvinces") private String houseProvinces;
        @SerializedName("merchantType") private int merchantType;
        @SerializedName("mobilePhone") private String mobilePhone;
        @SerializedName("stateId") private String stateId;
        @SerializedName("tenantId") private String tenantId;
        @SerializedName("tenantName") private String tenantName;
        /**
         * The spelling is the JSON key's. The getter follows the field name, so renaming the field
         * renames getTennatLogoUrl().
         */
        @SerializedName("tennatLogoUrl") private String tennatLogoUrl;
        @SerializedName("tenantRealCity") private String tenantRealCity;
        @SerializedName("thumbnailUrl") private String thumbnailUrl;
        @SerializedName("imgList") private List<String> imgList;
        /** Milliseconds left to sign the letter of intent (status 7). */
        @SerializedName("timeLeft") private String timeLeft;
        @SerializedName("unRead") private int unRead;
        @SerializedName("rejectGround") private String rejectGround;
        /** Epoch milliseconds. */
        @SerializedName("createTime") private Long createTime;
        /** Epoch milliseconds; null when the order was never updated. */
        @SerializedName("updateTime") private Long updateTime;
        /** The offer history, newest first. */
        @SerializedName("orderNuclearPriceDTOS") private List<OrderNuclearPriceDTOS> orderNuclearPriceDTOS;

        @Data
        public static class OrderNuclearPriceDTOS implements Serializable {
            /** Epoch milliseconds. */
            @SerializedName("createTime") private Long createTime;
            /** Epoch milliseconds; may be null. */
            @SerializedName("updateTime") private Long updateTime;
            @SerializedName("num") private String num;
            @SerializedName("totalOffer") private String totalOffer;
            @SerializedName("remarks") private String remarks;
        }
    }
}
