/*
 * Stand-in for citypickerview's province (com.lljjcoder.bean): code, name and its cities;
 * toString is the name.
 */
package com.lljjcoder.bean;

import java.util.List;

public class ProvinceBean {

    private final String id;
    private final String name;
    private final List<CityBean> cities;

    public ProvinceBean(String id, String name, List<CityBean> cities) {
        this.id = id;
        this.name = name;
        this.cities = cities;
    }

    public String getId() {
        return id;
    }

    public List<CityBean> getCities() {
        return cities;
    }

    @Override
    public String toString() {
        return name;
    }
}
