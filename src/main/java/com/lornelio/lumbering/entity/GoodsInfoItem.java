/*
 * A plain data holder for one goods entry, with public mutable fields and no logic. Until
 * assigned, the ints read 0, the price 0.0 and the strings null.
 */
package com.lornelio.lumbering.entity;

public class GoodsInfoItem {
    /**
     * 商品主键
     */
    public int id;
    /**
     * 商品名称
     */
    public String goodsName;
    /**
     * SKU
     */
    public String sku;
    /**
     * 商品素材Id
     */
    public int goodsDataId;
    public String goodsDetail;
    public String releaseTime;
    public String thumbnailUrl;
    /**
     * 所属分类Id
     */
    public int categoryId;
    public String classificationName;

    public int totalInventory;
    public int status;
    public String createName;
    public String updateName;

    public int storehouseId;
    public String houserName;
    public String houseAddress;

    public int onSale;
    public int recommend;

    public int saleType;
    public double salesPrice;
    public String baseAddress;
    public String goodsArticleNum;
    public String goodsUnit;
    public int auditStatus;
    /**
     * skuId is numeric and separate from the String sku above, and nothing here keeps the two
     * consistent.
     */
    public int skuId;
}
