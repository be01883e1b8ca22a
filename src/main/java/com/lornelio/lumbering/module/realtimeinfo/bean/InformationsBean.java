package com.lornelio.lumbering.module.realtimeinfo.bean;

import com.meldevel.lib_base.base.BaseBean;

import lombok.Data;

/**
 * One article or service (informationsById answers a JSON array of these), parsed with fastjson.
 * For a service (type 2) id, tenant_name and tennat_logo_url name the tenant user to chat with.
 */
@Data
public class InformationsBean extends BaseBean {
    private String informationId;
    private String headline;
    /** HTML. */
    private String content;
    private String imgUrl;
    private String remark;
    /** "1" collected, "0" not. */
    private String isCollect;
    /** The IM peer (a user id), passed on as the "id" String extra. */
    private String id;
    /**
     * No annotations: fastjson maps keys to fields by name. The snake_case tenant_name and the
     * misspelled tennat_logo_url must match the JSON, or they stay null.
     */
    private String tenant_name;
    private String tennat_logo_url;
}
