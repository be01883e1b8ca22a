/*
 * Carries four integer shop figures, the order count and sales volume for today and for the month,
 * on a BaseBean subclass whose getters and setters only store and return each value.
 */
package com.lornelio.lumbering.bean;

import com.meldevel.lib_base.base.BaseBean;

public class MyShopBean extends BaseBean {

    /**
     * As primitive ints, all four figures read as 0 until set, and each stays within the int
     * range.
     */
    private int todayOrderNum;
    private int todaySalesVolume;
    private int monthOrderNum;
    private int monthSalesVolume;

    public int getTodayOrderNum() {
        return todayOrderNum;
    }

    public void setTodayOrderNum(int todayOrderNum) {
        this.todayOrderNum = todayOrderNum;
    }

    public int getTodaySalesVolume() {
        return todaySalesVolume;
    }

    public void setTodaySalesVolume(int todaySalesVolume) {
        this.todaySalesVolume = todaySalesVolume;
    }

    public int getMonthOrderNum() {
        return monthOrderNum;
    }

    public void setMonthOrderNum(int monthOrderNum) {
        this.monthOrderNum = monthOrderNum;
    }

    public int getMonthSalesVolume() {
        return monthSalesVolume;
    }

    public void setMonthSalesVolume(int monthSalesVolume) {
        this.monthSalesVolume = monthSalesVolume;
    }
}
