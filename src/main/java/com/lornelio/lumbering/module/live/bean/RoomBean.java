/*
 * Holds the parsed JSON of a paged room listing: a total count, the current page and a list of
 * rooms, each carrying its own list of goods. Gson fills the fields by the keys in the
 * SerializedName annotations, and Lombok's Data generates the accessors, equals, hashCode and
 * toString for each of the three classes.
 */
package com.lornelio.lumbering.module.live.bean;

import com.meldevel.lib_base.base.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

/**
 * The generated equals and hashCode compare only the fields declared in this class, not those
 * inherited from BaseBean.
 */
@Data
public class RoomBean extends BaseBean {

    /**
     * Kept as String, so Gson accepts either a JSON string or a number here, reading 12 as "12".
     */
    @SerializedName("count")
    private String count;
    @SerializedName("currentPage")
    private String currentPage;
    @SerializedName("list")
    private List<ListDTO> list;

    @Data
    public static class ListDTO {

        @SerializedName("categoryType")
        private String categoryType;
        @SerializedName("commId")
        private String commId;
        @SerializedName("coverImageUrl")
        private String coverImageUrl;
        @SerializedName("createTime")
        private String createTime;
        @SerializedName("destroyTime")
        private String destroyTime;
        /**
         * A wrapper type, so a missing or null key leaves this field null rather than false, and
         * callers must check for null before unboxing.
         */
        @SerializedName("isFinished")
        private Boolean isFinished;
        @SerializedName("logoUrl")
        private String logoUrl;
        @SerializedName("remarks")
        private String remarks;
        @SerializedName("roomString")
        private String roomString;
        @SerializedName("tenantId")
        private String tenantId;
        @SerializedName("tenantName")
        private String tenantName;
        @SerializedName("theme")
        private String theme;
        @SerializedName("id")
        private String id;
        @SerializedName("userId")
        private String userId;
        @SerializedName("videoUrl")
        private String videoUrl;
        @SerializedName("goodsVOList")
        private List<GoodsVOListDTO> goodsVOList;
        /**
         * Primitive int, so an absent key leaves 0, whereas the goods' own isCollect is an Integer
         * and stays null in the same case.
         */
        @SerializedName("isCollect")
        private int isCollect;

        // Alternate accessors for isFinished alongside the generated getIsFinished/setIsFinished
        public Boolean getFinished() {
            return isFinished;
        }

        /**
         * Writes the same field as the generated setIsFinished, so a value set through either
         * setter is read back by both getters.
         */
        public void setFinished(Boolean isFinished) {
            this.isFinished = isFinished;
        }

        @Data
        public static class GoodsVOListDTO {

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
             * Declared as Object, so Gson picks the type from the JSON: a number such as 5 becomes
             * the Double 5.0, a string stays a String and a JSON object becomes a map.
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
             * Must be a whole number in the JSON; a value like 1.5 makes Gson throw while parsing
             * the enclosing response.
             */
            @SerializedName("releaseTime")
            private Long releaseTime;
            @SerializedName("remarks")
            private String remarks;
            @SerializedName("saleType")
            private Integer saleType;
            @SerializedName("salesNum")
            private String salesNum;
            @SerializedName("salesPrice")
            private Double salesPrice;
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
            /**
             * Elements are read with the same untyped rules as createTime, so they arrive as
             * strings, Doubles or maps rather than as a specific image type.
             */
            @SerializedName("imgList")
            private List<?> imgList;
        }
    }
}
