package com.lornelio.lumbering.module.hotgoods.bean;

import com.meldevel.lib_base.base.BaseBean;

import java.util.List;

import lombok.Data;

/**
 * The whole goods-detail answer (goods/searchByGoodsId), envelope included, as fastjson parses it
 * in HotGoodsDetailsActivity: {code, message, datas}.
 */
@Data
public class NewsHotBean extends BaseBean {

    /**
     * Boxed, so an answer without code leaves it null, and unboxing it into an int would throw.
     */
    private Integer code;
    private String message;
    private DatasBean datas;

    @Data
    public static class DatasBean extends BaseBean {
        /**
         * The ids are text, so compare them with equals rather than as numbers.
         */
        private String goodsId;
        private String goodsName;
        /** "1" futures, "2" spot. */
        private String categoryId;
        private String tenantId;
        private String tenantName;
        /** The IM peer of the seller. */
        private String userId;
        /** 1 = proprietary (self-run) goods. */
        private int merchantType;
        /** "1" = the offer period is over. */
        private String isOffer;
        private String subsidy;
        /** 1 hot, 2 regular, 3 special. */
        private int saleType;
        /** 1 = ¥, anything else $. */
        private int priceUnit;
        /** 1 and 3 show the container price, 2 the cube price. */
        private int saleUnit;
        /**
         * Prices, counts and inventory come as text, so parse them before any arithmetic.
         */
        private String salesPrice;
        private String salesCubePrice;
        private String salesContainerPrice;
        private String salesCubeNum;
        private String salesContainerNum;
        private String totalInventory;
        private String goodsUnit;
        private String houseAddress;
        private String thumbnailUrl;
        /**
         * A missing key leaves the list null, not empty.
         */
        private List<String> imgList;
        /** A String holding a JSON array of {key, value}. */
        private String sku;
        /** "1" collected, "0" not. */
        private String isCollect;
        /**
         * Each entry is one delivery point of a futures goods (categoryId "1").
         */
        private List<ShipDetailsFormDTO> shipDetailsFormDTO;

        /** One port / cloud warehouse a futures goods can be delivered to. */
        @Data
        public static class ShipDetailsFormDTO extends BaseBean {
            private String cloudHouse;
            private String arrivalPrice;
            /** Epoch milliseconds; 0 = not known. */
            private long arrivalTime;
            /**
             * Counts per delivery point are text, like the goods-level counts.
             */
            private String containerNum;
            private String cubeNum;
            private String yuncangPrice;
        }
    }
}
