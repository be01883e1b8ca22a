/*
 * A plain record of a collected item, with public fields and no logic; ints default to 0 and
 * strings to null until set.
 */
package com.lornelio.lumbering.entity;

public class MyCollectItem {
    public String address;
    public String createName;
    public String remarks;
    public String storePrice;
    public String storeDescribe;
    public String updateName;
    public String imgUrl;
    public int currentPage;
    public int pageSize;
    public int createBy;
    public int stateId;
    public int type;
    public int status;
    public int id;
}
