/*
 * Gson turns the user-info answer into a list of ListDTO records, each a flat row of the user and
 * their tenant, and Lombok's @Data generates the getters, setters, equals, hashCode and toString
 * that the rest of the app calls. Each JSON key is bound by @SerializedName to a field of the same
 * spelling, so a Java field can be renamed without changing the key it reads.
 */
package com.lornelio.lumbering.module.my.bean;

import com.meldevel.lib_base.base.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

/**
 * The user with their tenant (user/getUserInfoAndTenant): the callers read list[0] and expect the
 * list to be non-null. Every value is read as text.
 */
@Data
public class UserBean extends BaseBean {

    /**
     * Gson only assigns this when the answer has a "list" key; without one it stays null. The
     * generated equals and hashCode compare only this field, not anything inherited.
     */
    @SerializedName("list") private List<ListDTO> list;

    /**
     * Static, so Gson can build each element without an enclosing UserBean. Getters keep the field
     * spellings as they stand, e.g. getTennatLogoUrl.
     */
    @Data
    public static class ListDTO {
        /**
         * Ids, codes and flags are all kept as strings, so a caller must compare them with equals
         * against text such as "1", not against numbers.
         */
        @SerializedName("userId") private String userId;
        @SerializedName("userName") private String userName;
        @SerializedName("headUrl") private String headUrl;
        @SerializedName("mobilePhone") private String mobilePhone;
        @SerializedName("wxNum") private String wxNum;
        @SerializedName("rtcSig") private String rtcSig;
        @SerializedName("referralCode") private String referralCode;
        @SerializedName("authenticaStatus") private String authenticaStatus;
        /** "5" is special; stored in the "eamineTenantStatus" preference. */
        @SerializedName("eamineTenantStatus") private String eamineTenantStatus;
        @SerializedName("newStatus") private String newStatus;
        /**
         * Counts also arrive as text; a caller that needs a number has to parse them and handle
         * null or non-numeric values itself.
         */
        @SerializedName("saleCount") private String saleCount;
        @SerializedName("orderCount") private String orderCount;
        /** "1", "2" or "3". */
        @SerializedName("sellingTheType") private String sellingTheType;
        @SerializedName("tenantId") private String tenantId;
        @SerializedName("tenantName") private String tenantName;
        @SerializedName("tenantFirstName") private String tenantFirstName;
        /** "1".."5". */
        @SerializedName("tenantJobType") private String tenantJobType;
        @SerializedName("tenantCode") private String tenantCode;
        @SerializedName("tenantEmail") private String tenantEmail;
        @SerializedName("tennatLogoUrl") private String tennatLogoUrl;
        @SerializedName("tennatIntroduce") private String tennatIntroduce;
        @SerializedName("tennatProvince") private String tennatProvince;
        @SerializedName("tennatProvinceCode") private String tennatProvinceCode;
        @SerializedName("tennatCity") private String tennatCity;
        @SerializedName("tennatCityCode") private String tennatCityCode;
        @SerializedName("tennatArea") private String tennatArea;
        @SerializedName("tennatAreaCode") private String tennatAreaCode;
        @SerializedName("tennatAddress") private String tennatAddress;
        @SerializedName("businessNumUrl") private String businessNumUrl;
        @SerializedName("job") private String job;
        @SerializedName("legalPersonName") private String legalPersonName;
        @SerializedName("powerOfAttorney") private String powerOfAttorney;
        @SerializedName("idCardFront") private String idCardFront;
        @SerializedName("idCardReverse") private String idCardReverse;
        /**
         * The warehouses as a String holding a JSON array; MyFragment passes it on as the
         * "houseList" extra, which the certification screens parse.
         */
        @SerializedName("houseList") private String houseList;
    }
}
