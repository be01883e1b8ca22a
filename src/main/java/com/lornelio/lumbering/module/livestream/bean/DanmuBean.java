package com.lornelio.lumbering.module.livestream.bean;

import com.meldevel.lib_base.base.BaseBean;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One comment line of a live show, built from an IM group message.
 */
@Data
@NoArgsConstructor
public class DanmuBean extends BaseBean {
    private String name;
    private String content;
    private String userId;

    /**
     * The no-argument constructor stays for parsing. This one builds a line from an IM message.
     */
    public DanmuBean(String name, String content, String userId) {
        this.name = name;
        this.content = content;
        this.userId = userId;
    }
}
