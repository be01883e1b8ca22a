/*
 * Holds a tenant's name, logo URL and id as three strings on a BaseBean subclass; each accessor
 * only stores or returns its own field.
 */
package com.lornelio.lumbering.bean;

import com.meldevel.lib_base.base.BaseBean;

/**
 * A fresh instance has all three fields null, and no setter checks its argument.
 */
public class ImBean extends BaseBean {
    private String tenant_name;
    private String tennat_logo_url;
    private String id;

    public String getTenant_name() {
        return tenant_name;
    }

    public void setTenant_name(String tenant_name) {
        this.tenant_name = tenant_name;
    }

    public String getTennat_logo_url() {
        return tennat_logo_url;
    }

    public void setTennat_logo_url(String tennat_logo_url) {
        this.tennat_logo_url = tennat_logo_url;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
