/*
 * Stand-in for citypickerview's city (com.lljjcoder.bean): code, name and its districts;
 * toString is the name.
 */
package com.lljjcoder.bean;

import java.util.List;

public class CityBean {

    private final String id;
    private final String name;
    private final List<DistrictBean> districts;

    public CityBean(String id, String name, List<DistrictBean> districts) {
        this.id = id;
        this.name = name;
        this.districts = districts;
    }

    public String getId() {
        return id;
    }

    public List<DistrictBean> getDistricts() {
        return districts;
    }

    @Override
    public String toString() {
        return name;
    }
}
