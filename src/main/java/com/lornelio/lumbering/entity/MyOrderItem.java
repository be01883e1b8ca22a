/*
 * A plain order record with public fields and no logic; unset ints read 0 and unset strings read
 * null.
 */
package com.lornelio.lumbering.entity;

public class MyOrderItem {
    public String buyerPhone;
    public String sellerName;
    public int id;
    /**
     * Prices and totals are held as Strings, so any arithmetic needs parsing first; the quantity
     * num is an int.
     */
    public String goodsPrice;
    public String totalOffer;
    public String sellerPhone;
    public String endTime;
    public String saleName;
    public String totalPrice;
    public String startTime;
    public String saleJob;
    public String totalCity;
    public String salePhone;
    public String goodsUrl;
    public String goodsName;
    public int status;
    public int tenantId;
    public int currentPage;
    public int pageSize;
    public int sellerId;
    public int num;
    public int goodsClassification;
    public int orderStatus;
}
