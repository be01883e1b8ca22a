package com.lornelio.lumbering.bean;

import com.meldevel.lib_base.base.BaseBean;

import lombok.Data;

/**
 * One entry of a goods' sku: the server sends sku as a String holding a JSON array of
 * {"key":"产地","value":".."} objects, which fastjson parses into these.
 */
@Data
public class SkuBean extends BaseBean {
    /**
     * The same key and value shape that HomeShopAdapter reads as maps.
     */
    private String key;
    private String value;
}
