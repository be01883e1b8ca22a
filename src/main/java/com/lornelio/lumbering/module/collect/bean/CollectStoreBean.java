/*
 * Maps a paged JSON response into plain objects using Gson's @SerializedName keys, with Lombok
 * @Data generating the accessors, equals, hashCode and toString. The top level carries paging
 * counters and a list of tenant entries. Each entry nests its own goods list and house list, so a
 * parsed result is one tree read from the root down.
 */
package com.lornelio.lumbering.module.collect.bean;

import com.meldevel.lib_base.base.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class CollectStoreBean extends BaseBean {

    /**
     * Gson matches fields by the annotation value, not the Java name, so a field may be renamed
     * freely but the quoted key must match the JSON exactly.
     */
    @SerializedName("count") private String count;
    @SerializedName("currentPage") private String currentPage;
    @SerializedName("pageSize") private String pageSize;
    @SerializedName("totalPage") private String totalPage;
    /**
     * Gson leaves this null when the key is absent, so callers check for null before iterating.
     */
    @SerializedName("list") private List<ListDTO> list;

    @Data
    public static class ListDTO {
        @SerializedName("id") private String id;
        @SerializedName("score") private String score;
        /**
         * The boxed Integer stays null when the key is missing, which keeps "absent" apart from 0.
         */
        @SerializedName("status") private Integer status;
        @SerializedName("tenantGrade") private Double tenantGrade;
        @SerializedName("tenantId") private String tenantId;
        @SerializedName("tenantName") private String tenantName;
        @SerializedName("tennatLogoUrl") private String tennatLogoUrl;
        /**
         * The capitalised key is matched as written; Lombok still derives getBusinessStatus and
         * setBusinessStatus from the field.
         */
        @SerializedName("BusinessStatus") private String BusinessStatus;
        /**
         * Primitive ints default to 0 when the key is missing, so an absent value reads the same
         * as an explicit 0.
         */
        @SerializedName("isYunCang") private int isYunCang;
        @SerializedName("sellingTheType") private int sellingTheType;
        @SerializedName("goodsList") private List<GoodsListDTO> goodsList;
        @SerializedName("tennatArea") private String tennatArea;
        @SerializedName("tennatProvince") private String tennatProvince;
        @SerializedName("tennatCity") private String tennatCity;
        @SerializedName("houseList") private List<HouseListDTO> houseList;

        @Data
        public static class GoodsListDTO {
            @SerializedName("goodsId") private String goodsId;
            @SerializedName("goodsName") private String goodsName;
            @SerializedName("goodsUnit") private String goodsUnit;
            /**
             * A boxed Integer, like status, so a missing price unit reads as null rather than 0.
             */
            @SerializedName("priceUnit") private Integer priceUnit;
            @SerializedName("salesPrice") private String salesPrice;
            @SerializedName("thumbnailUrl") private String thumbnailUrl;
            @SerializedName("imgUrlList") private List<String> imgUrlList;
            @SerializedName("subsidy") private String subsidy;
            @SerializedName("num") private String num;
            @SerializedName("categoryId") private String categoryId;
            @SerializedName("salesCubePrice") private String salesCubePrice;
            @SerializedName("salesContainerPrice") private String salesContainerPrice;
        }

        @Data
        public static class HouseListDTO {
            @SerializedName("createName") private String createName;
            @SerializedName("houseAddress") private String houseAddress;
            @SerializedName("houseArea") private String houseArea;
            @SerializedName("houseCity") private String houseCity;
            @SerializedName("houseProvince") private String houseProvince;
            @SerializedName("houserName") private String houserName;
            @SerializedName("id") private String id;
            @SerializedName("tenantId") private String tenantId;
            @SerializedName("updateName") private String updateName;
        }
    }
}
