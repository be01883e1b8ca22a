/*
 * Holds the splash image list; each entry carries only the Android image URL, with accessors
 * generated by Lombok.
 */
package com.lornelio.lumbering.UI.bean;

import com.meldevel.lib_base.base.BaseBean;

import java.util.List;

import lombok.Data;

/**
 * The splash images.
 */
@Data
public class LoadingsBean extends BaseBean {
    private List<ListDTO> list;

    @Data
    public static class ListDTO extends BaseBean {
        private String loadingAndroidUrl;
    }
}
