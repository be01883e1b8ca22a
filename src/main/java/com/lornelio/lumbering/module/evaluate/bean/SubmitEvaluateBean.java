/*
 * Gson maps a paged list response onto these classes. The outer class holds the paging counters
 * and a list of records. Each record mixes goods, order, tenant and user fields in one flat
 * object. Lombok generates all accessors, so the code has no hand-written methods.
 */
package com.lornelio.lumbering.module.evaluate.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over every field, so adding a
 * field automatically changes equality and the printed form.
 */
@Data
public class SubmitEvaluateBean {

    /**
     * The paging values are declared as String, and Gson's string adapter reads a JSON number as
     * its text, so a page size of 20 arrives as "20" and callers must parse it before doing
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
     * Gson leaves this field null, not an empty list, when the key is missing or the value is JSON
     * null, so callers iterating it must check for null first.
     */
    @SerializedName("list")
    private List<ListDTO> list;

    /**
     * The class is static so Gson can construct it through reflection without an enclosing
     * SubmitEvaluateBean instance.
     */
    @Data
    public static class ListDTO {

        /**
         * Numeric fields use boxed types, so a missing key yields null, and assigning it to an int
         * throws NullPointerException on unboxing.
         */
        @SerializedName("auditStatus")
        private Integer auditStatus;
        @SerializedName("authenticaStatus")
        private Integer authenticaStatus;
        @SerializedName("businessNum")
        private String businessNum;
        @SerializedName("businessNumUrl")
        private String businessNumUrl;
        @SerializedName("businessStatus")
        private String businessStatus;
        @SerializedName("businessUrl")
        private String businessUrl;
        @SerializedName("buyerPhone")
        private String buyerPhone;
        @SerializedName("categoryId")
        private String categoryId;
        @SerializedName("classificationName")
        private String classificationName;
        @SerializedName("createBy")
        private String createBy;
        @SerializedName("createName")
        private String createName;
        @SerializedName("createTime")
        private Long createTime;
        /**
         * Each SerializedName string must match the server's JSON key exactly as written. The Java
         * field can be renamed freely, but editing the annotation string silently drops that value
         * to null.
         */
        @SerializedName("eamineStatus")
        private String eamineStatus;
        @SerializedName("eamineTenantStatus")
        private String eamineTenantStatus;
        @SerializedName("firstName")
        private String firstName;
        @SerializedName("goodsArticleNum")
        private String goodsArticleNum;
        @SerializedName("goodsClassification")
        private Integer goodsClassification;
        @SerializedName("goodsDetail")
        private String goodsDetail;
        @SerializedName("goodsId")
        private String goodsId;
        @SerializedName("goodsName")
        private String goodsName;
        @SerializedName("goodsUnit")
        private String goodsUnit;
        @SerializedName("headUrl")
        private String headUrl;
        @SerializedName("id")
        private String id;
        @SerializedName("invitaBy")
        private String invitaBy;
        @SerializedName("invitaCode")
        private String invitaCode;
        @SerializedName("ip")
        private String ip;
        /**
         * Because this is a Boolean wrapper rather than a primitive, Lombok names the accessors
         * getIsComment and setIsComment, not isComment.
         */
        @SerializedName("isComment")
        private Boolean isComment;
        @SerializedName("job")
        private String job;
        @SerializedName("lastName")
        private String lastName;
        @SerializedName("mobilePhone")
        private String mobilePhone;
        @SerializedName("num")
        private String num;
        @SerializedName("onSale")
        private Integer onSale;
        @SerializedName("orderInfoId")
        private String orderInfoId;
        @SerializedName("orderStatus")
        private Integer orderStatus;
        @SerializedName("password")
        private String password;
        @SerializedName("phone")
        private String phone;
        @SerializedName("priceUnit")
        private Integer priceUnit;
        @SerializedName("recommend")
        private Integer recommend;
        @SerializedName("refuseReason")
        private String refuseReason;
        @SerializedName("rejectGround")
        private String rejectGround;
        @SerializedName("releaseTime")
        private Long releaseTime;
        @SerializedName("remarks")
        private String remarks;
        @SerializedName("saleJob")
        private String saleJob;
        @SerializedName("saleName")
        private String saleName;
        @SerializedName("salePhone")
        private String salePhone;
        @SerializedName("saleType")
        private Integer saleType;
        /**
         * Double fields accept fractional JSON numbers. Gson also parses a quoted numeric string
         * here, but a non-numeric string fails the whole parse.
         */
        @SerializedName("salesPrice")
        private Double salesPrice;
        @SerializedName("sellerId")
        private String sellerId;
        @SerializedName("sku")
        private String sku;
        @SerializedName("stateId")
        private String stateId;
        @SerializedName("status")
        private Integer status;
        @SerializedName("storehouseId")
        private String storehouseId;
        /**
         * Unlike most id fields, which are String, this one is Integer. A value such as 12.5 or a
         * non-numeric id makes Gson throw JsonSyntaxException for the whole response.
         */
        @SerializedName("supplierId")
        private Integer supplierId;
        @SerializedName("tenantGrade")
        private Double tenantGrade;
        @SerializedName("tenantId")
        private String tenantId;
        @SerializedName("tenantJobType")
        private Integer tenantJobType;
        @SerializedName("tenantName")
        private String tenantName;
        @SerializedName("tenantRealAddress")
        private String tenantRealAddress;
        @SerializedName("tenantRealArea")
        private String tenantRealArea;
        @SerializedName("tenantRealCity")
        private String tenantRealCity;
        @SerializedName("tenantRealProvince")
        private String tenantRealProvince;
        @SerializedName("tenantType")
        private String tenantType;
        @SerializedName("tennatAddress")
        private String tennatAddress;
        @SerializedName("tennatArea")
        private String tennatArea;
        @SerializedName("tennatBrand")
        private String tennatBrand;
        @SerializedName("tennatCity")
        private String tennatCity;
        @SerializedName("tennatIntroduce")
        private String tennatIntroduce;
        @SerializedName("tennatLogoUrl")
        private String tennatLogoUrl;
        @SerializedName("tennatProvince")
        private String tennatProvince;
        @SerializedName("tennatVideoUrl")
        private String tennatVideoUrl;
        @SerializedName("thumbnailUrl")
        private String thumbnailUrl;
        @SerializedName("totalInventory")
        private String totalInventory;
        @SerializedName("totalOffer")
        private String totalOffer;
        /**
         * The totals are kept as text, unlike salesPrice, so any arithmetic on them needs explicit
         * parsing and a decision about empty or null strings.
         */
        @SerializedName("totalPrice")
        private String totalPrice;
        /**
         * This is typed Integer while createBy is a String, so code copying one into the other
         * must convert between the two types.
         */
        @SerializedName("updateBy")
        private Integer updateBy;
        @SerializedName("updateName")
        private String updateName;
        @SerializedName("updateTime")
        private Long updateTime;
        @SerializedName("userEmail")
        private String userEmail;
        @SerializedName("userJob")
        private String userJob;
        @SerializedName("userName")
        private String userName;
        /**
         * Like every field here, these remain null when the response omits them, so displaying
         * them needs a fallback value.
         */
        @SerializedName("wxId")
        private String wxId;
        @SerializedName("wxNum")
        private String wxNum;
    }
}
