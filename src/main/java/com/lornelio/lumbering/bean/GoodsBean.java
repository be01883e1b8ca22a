package com.lornelio.lumbering.bean;

import com.meldevel.lib_base.base.BaseBean;

import java.util.List;

import lombok.Data;

/**
 * One goods item of the home wood pager: the goods search answer's list, parsed with fastjson
 * (JSON.parseArray(list, GoodsBean.class)). Same keys as HotGoodsBean.ListDTO, but priceUnit and
 * isCollect are read as Strings ("1"/"0") here.
 */
@Data
public class GoodsBean extends BaseBean {
    private String goodsId;
    private String goodsName;
    /** "1" futures, "2" spot. */
    private String categoryId;
    private Integer saleType;
    /** "1" = ¥, anything else $. */
    private String priceUnit;
    /**
     * The prices are Strings shown as sent; HomeShopAdapter prints them without parsing.
     */
    private String salesPrice;
    private String salesCubePrice;
    private String salesContainerPrice;
    private String goodsUnit;
    /**
     * When this is null or empty, HomeShopAdapter falls back to thumbnailUrl.
     */
    private List<String> imgList;
    private String thumbnailUrl;
    /** A String holding a JSON array of {key, value}. */
    private String sku;
    /** "1" collected, "0" not. */
    private String isCollect;
    private Integer onSale;
    private String subsidy;
    private String num;
    private String tenantId;
    private String tenantName;
    private int merchantType;
    private int unit;
    /** 1 shows the container price, anything else the cube price. */
    private int saleUnit;
    private String houseAddress;
    /** Epoch milliseconds. */
    private Long releaseTime;
}
