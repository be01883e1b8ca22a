/*
 * Holds a summary for each of three message categories: order, shop and system. Each category has
 * an int count, a content string and a date string, all set and read through plain getters and
 * setters with no checks. Until they are set, counts are 0 and strings are null.
 */
package com.lornelio.lumbering.module.msgcenter.bean;

import com.meldevel.lib_base.base.BaseBean;

public class CountBean extends BaseBean {
    /**
     * Nothing ties a category's count, content and date together, so setting one leaves the other
     * two unchanged.
     */
    private int orderMsgNum;
    private String orderMsgContent;
    /**
     * Dates are kept as raw text and are never parsed or format-checked here.
     */
    private String orderMsgDate;

    private int shopMsgNum;
    private String shopMsgContent;
    private String shopMsgDate;

    private int sysMsgNum;
    private String sysMsgContent;
    private String sysMsgDate;

    public String getOrderMsgContent() {
        return orderMsgContent;
    }

    public void setOrderMsgContent(String orderMsgContent) {
        this.orderMsgContent = orderMsgContent;
    }

    public String getOrderMsgDate() {
        return orderMsgDate;
    }

    public void setOrderMsgDate(String orderMsgDate) {
        this.orderMsgDate = orderMsgDate;
    }

    public int getOrderMsgNum() {
        return orderMsgNum;
    }

    /**
     * Any int is stored as given, including negatives, because no range is enforced.
     */
    public void setOrderMsgNum(int orderMsgNum) {
        this.orderMsgNum = orderMsgNum;
    }

    public String getShopMsgContent() {
        return shopMsgContent;
    }

    public void setShopMsgContent(String shopMsgContent) {
        this.shopMsgContent = shopMsgContent;
    }

    public String getShopMsgDate() {
        return shopMsgDate;
    }

    public void setShopMsgDate(String shopMsgDate) {
        this.shopMsgDate = shopMsgDate;
    }

    public int getShopMsgNum() {
        return shopMsgNum;
    }

    public void setShopMsgNum(int shopMsgNum) {
        this.shopMsgNum = shopMsgNum;
    }

    public String getSysMsgContent() {
        return sysMsgContent;
    }

    public void setSysMsgContent(String sysMsgContent) {
        this.sysMsgContent = sysMsgContent;
    }

    public String getSysMsgDate() {
        return sysMsgDate;
    }

    public void setSysMsgDate(String sysMsgDate) {
        this.sysMsgDate = sysMsgDate;
    }

    public int getSysMsgNum() {
        return sysMsgNum;
    }

    public void setSysMsgNum(int sysMsgNum) {
        this.sysMsgNum = sysMsgNum;
    }
}
