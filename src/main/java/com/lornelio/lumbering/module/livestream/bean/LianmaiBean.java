package com.lornelio.lumbering.module.livestream.bean;

import com.meldevel.lib_base.base.BaseBean;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One viewer asking the host to join the mic, built from an IM custom message.
 */
@Data
@NoArgsConstructor
public class LianmaiBean extends BaseBean {
    private String userId;
    private String avatorUrl;
    private String name;

    /**
     * The argument order is userId, avatorUrl, name, unlike DanmuBean's name first. All three are
     * Strings, so a swap still compiles.
     */
    public LianmaiBean(String userId, String avatorUrl, String name) {
        this.userId = userId;
        this.avatorUrl = avatorUrl;
        this.name = name;
    }
}
