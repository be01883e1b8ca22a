/*
 * Gson-mapped response body for a page of goods: the outer object holds paging counters and a list
 * of goods entries, each one a ListDTO built from one JSON object. Lombok's @Data generates the
 * accessors, equals, hashCode and toString for both classes, and it skips any accessor already
 * written by hand.
 */
package com.lornelio.lumbering.module.hotgoods.bean;

import com.meldevel.lib_base.base.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
public class HotGoodsBean extends BaseBean{

    /**
     * The paging values are kept as Strings, so callers must parse them before doing arithmetic;
     * Gson's String handling also accepts JSON numbers here.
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
     * Stays null, not empty, when the response has no "list" key, so iterate only after a null
     * check.
     */
    @SerializedName("list")
    private List<ListDTO> list;

    /**
     * The explicit no-arg constructor lets Gson run the field initialisers, which keeps isSelect
     * at false when the JSON omits it.
     */
    @NoArgsConstructor
    @Data
    public static class ListDTO extends BaseBean{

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
        @SerializedName("houseAddress")
        private String houseAddress;
        @SerializedName("houserName")
        private String houserName;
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
        @SerializedName("releaseTime")
        private Long releaseTime;
        @SerializedName("remarks")
        private String remarks;
        @SerializedName("saleType")
        private Integer saleType;
        @SerializedName("salesNum")
        private String salesNum;
        @SerializedName("subsidy")
        private String subsidy;

        /**
         * Hand-written accessors like this one replace Lombok's generated version, so changing
         * them changes behaviour for every caller.
         */
        public String getSubsidy() {
            return subsidy;
        }

        public void setSubsidy(String subsidy) {
            this.subsidy = subsidy;
        }

        @SerializedName("num")
        private String num;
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
        @SerializedName("tenantIntroduce")
        private String tenantIntroduce;
        @SerializedName("tenantLogoUrl")
        private String tenantLogoUrl;
        @SerializedName("tenantName")
        private String tenantName;
        @SerializedName("thumbnailUrl")
        private String thumbnailUrl;
        @SerializedName("totalInventory")
        private String totalInventory;
        @SerializedName("updateBy")
        private String updateBy;
        @SerializedName("updateName")
        private String updateName;
        /**
         * As a primitive int this reads 0 when the key is absent, while the Integer fields above
         * stay null, so the two kinds need different missing-value checks.
         */
        @SerializedName("merchantType")
        private int merchantType;
        @SerializedName("imgList")
        private List<String> imgList;
        /**
         * With a wildcard element type, Gson fills this with its own generic values, such as maps
         * for JSON objects and Double for numbers, not typed beans.
         */
        @SerializedName("priceList")
        private List<?> priceList;
        /**
         * For a boolean named isSelect, Lombok generates isSelect() and setSelect(boolean), not
         * isIsSelect().
         */
        @SerializedName("isSelect")
        private boolean isSelect=false;

        public String getSalesCubePrice() {
            return salesCubePrice;
        }

        public void setSalesCubePrice(String salesCubePrice) {
            this.salesCubePrice = salesCubePrice;
        }

        public String getSalesContainerPrice() {
            return salesContainerPrice;
        }

        public void setSalesContainerPrice(String salesContainerPrice) {
            this.salesContainerPrice = salesContainerPrice;
        }

        @SerializedName("salesCubePrice")
        private String salesCubePrice; //体积销售（立方）
        @SerializedName("salesContainerPrice")
        private String salesContainerPrice; //箱销售价格（箱）
        /**
         * unit and saleUnit are primitive ints, so each reads 0 when its key is missing; their
         * getters are hand-written, but Lombok still generates the setters.
         */
        @SerializedName("unit")
        private int unit;
        @SerializedName("saleUnit")
        private int saleUnit;
        public int getUnit() {
            return unit;
        }

        public int getSaleUnit() {
            return saleUnit;
        }
    }
}
