/*
 * Describes, for Gson, one page of shop records returned by a server: paging counters at the top,
 * a list of shop entries, and under each shop its goods and its warehouses. Gson fills each field
 * by reflection from the key named in its @SerializedName, so a Java field may be renamed freely
 * but the annotation value must match the JSON key exactly. Lombok generates getters, setters,
 * equals, hashCode and toString at every level. All four classes implement Serializable, so a
 * whole page, nested lists included, can be written with Java serialization.
 */
package com.lornelio.lumbering.module.goodsinstock.bean;

import com.meldevel.lib_base.base.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
public class ShopBean extends BaseBean implements Serializable {

    /**
     * The paging values arrive as strings. Callers must parse them, and must handle the null Gson
     * leaves for a missing key, before any arithmetic such as comparing currentPage with
     * totalPage.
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
     * This is null, not an empty list, when the response has no list key, so check for null before
     * iterating.
     */
    @SerializedName("list")
    private List<ListDTO> list;

    /**
     * Holds one shop entry. Boxed fields (Long, Integer, Double) stay null when their key is
     * absent, while the primitive int fields fall back to 0.
     */
    @Data
    public static class ListDTO implements Serializable {
        @SerializedName("tenantId")
        private String tenantId;
        @SerializedName("logoUrl")
        private String logoUrl;
        @SerializedName("createTime")
        private String createTime;
        @SerializedName("businessNum")
        private String businessNum;
        @SerializedName("businessNumUrl")
        private String businessNumUrl;
        @SerializedName("businessStatus")
        private String businessStatus;
        @SerializedName("businessUrl")
        private String businessUrl;
        /**
         * Typed Long here but String in GoodsListDTO, so a collect id from the two levels cannot
         * be compared without converting one of them.
         */
        @SerializedName("collectId")
        private Long collectId;
        @SerializedName("eamineStatus")
        private String eamineStatus;
        @SerializedName("id")
        private String id;
        /**
         * Because this is an Integer, unboxing it directly into an int throws NullPointerException
         * when the key was missing.
         */
        @SerializedName("isCollect")
        private Integer isCollect;
        @SerializedName("phone")
        private String phone;
        @SerializedName("refuseReason")
        private String refuseReason; // 拒绝原因
        @SerializedName("score")
        private String score;
        @SerializedName("tenantGrade")
        private Double tenantGrade;
        @SerializedName("tenantName")
        private String tenantName;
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
        /**
         * Because this is a primitive int, a missing or null key leaves 0, which is none of the
         * three listed values and so reads as "not given".
         */
        @SerializedName("sellingTheType") // 卖货形式（1：原木；2：原材料；3：原木+原材料）
        private int sellingTheType;
        @SerializedName("goodsList")
        private List<GoodsListDTO> goodsList;
        /**
         * The Java name differs from the JSON key, so the getter is getImgUrlList even though the
         * payload key is imgList. GoodsListDTO instead maps imgList and imgUrlList to two separate
         * fields.
         */
        @SerializedName("imgList") // 对应接口字段 imgList
        private List<String> imgUrlList;
        /**
         * This is also a primitive, so an absent key yields 0, which matches none of the six
         * listed types.
         */
        @SerializedName("merchantType") // 1：采购商；2：供应商；3：物流商；4：生产商；5：市场（带仓）；6：普通市场
        private int merchantType;
        /**
         * An absent key yields 0, which by the listed codes means not a cloud warehouse.
         */
        @SerializedName("isYunCang") // 是否云仓（0：否；1：是）
        private int isYunCang;
        @SerializedName("houseList") // 仓库
        private List<HouseListDTO> houseList;
        @SerializedName("rtcId") // 视频通话房间id
        private Long rtcId;
        @SerializedName("coverImageUrl") // 视频封面图
        private String coverImageUrl;
        @SerializedName("theme") // 视频主题
        private String theme;
        /**
         * An absent key leaves 0, so a record without status reads as not deleted.
         */
        @SerializedName("status") // 0.未删除 2.已删除
        private int status;
        @SerializedName("remarks") // 展示企业信息
        private String remarks;
        @SerializedName("createName") // 展示企业信息
        private String createName;
        @SerializedName("updateName") // 展示企业信息
        private String updateName;
        @SerializedName("roomId") // 视频房间号
        private Long roomId;
        @SerializedName("videoUrl") // 推荐视频地址
        private String videoUrl;
        @SerializedName("updateBy")
        private Long updateBy;

        /**
         * Holds one warehouse of the shop. It carries its own province, city and area names and
         * codes, plus a separate set of tennat-prefixed codes; nothing in this class links the two
         * sets.
         */
        @NoArgsConstructor
        @Data
        public static class HouseListDTO implements Serializable {
            @SerializedName("createBy")
            private String createBy;
            @SerializedName("createName")
            private String createName;
            /**
             * Typed Long here, unlike String in ListDTO and Object in GoodsListDTO, so each
             * level's createTime needs its own handling.
             */
            @SerializedName("createTime")
            private Long createTime;
            @SerializedName("houseAddress")
            private String houseAddress;
            @SerializedName("houseArea")
            private String houseArea;
            @SerializedName("houseCity")
            private String houseCity;
            @SerializedName("houseAreaCode")
            private String houseAreaCode;
            @SerializedName("houseCityCode")
            private String houseCityCode;
            @SerializedName("houseProvinceCode")
            private String houseProvinceCode;
            @SerializedName("houseProvince")
            private String houseProvince;
            @SerializedName("houserName")
            private String houserName;
            @SerializedName("id")
            private String id;
            @SerializedName("remarks")
            private String remarks;
            @SerializedName("status")
            private Integer status;
            @SerializedName("tenantId")
            private String tenantId;
            @SerializedName("updateBy")
            private String updateBy;
            @SerializedName("updateName")
            private String updateName;
            @SerializedName("updateTime")
            private Long updateTime;

            @SerializedName("tennatAreaCode")
            private String tennatAreaCode;
            @SerializedName("tennatCityCode")
            private String tennatCityCode;
            @SerializedName("tennatProvinceCode")
            private String tennatProvinceCode;
        }

        /**
         * Holds one goods entry listed under a shop. Its id, createBy and supplierId are Integer,
         * while goodsId, tenantId and updateBy are String, so match ids by the declared type.
         */
        @Data
        public static class GoodsListDTO implements Serializable {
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
             * Declared as Object, so Gson chooses the runtime type from the JSON: a number becomes
             * a Double, a string stays a String, and a nested object becomes a map. Check the type
             * before casting; the same holds for updateTime below.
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
            /**
             * This Integer is null when absent, and no mapping from its values to units is given
             * in this class.
             */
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
            @SerializedName("num")
            private String num;
            /**
             * Prices and quantities are kept as strings, so any calculation must parse them first
             * and expect null when a key is absent.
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
            private String updateBy;
            @SerializedName("updateName")
            private String updateName;
            @SerializedName("updateTime")
            private Object updateTime;
            /**
             * These two image lists are filled only from their own keys, so either one may be null
             * or empty independently of the other.
             */
            @SerializedName("imgList")
            private List<String> imgList;
            @SerializedName("imgUrlList")
            private List<String> imgUrlList;
            @SerializedName("subsidy") // 补贴
            private String subsidy;
            /**
             * Only the values sent are stored. Nothing here derives the container price from the
             * cube price or checks the two against each other.
             */
            @SerializedName("salesCubePrice") // 1m³的外场价格
            private String salesCubePrice;
            @SerializedName("salesContainerPrice") // 一个柜子的外场价格
            private String salesContainerPrice;
            @SerializedName("salesCubeNum") // 一立方 一方
            private String salesCubeNum;
            /**
             * Like the prices, this count is a string. A missing key leaves it null rather than
             * zero.
             */
            @SerializedName("salesContainerNum") // 一柜 40个方
            private String salesContainerNum;
        }
    }
}
