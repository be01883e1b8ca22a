package com.lornelio.lumbering.bean;

import com.meldevel.lib_base.base.BaseBean;

import java.util.List;

import lombok.Data;

/**
 * One filter group of the SKU filter sheets, built on the client from a GoodsTagBean: typeId is
 * the key id, typeName the key name and children its values. equals/hashCode (Lombok) are used to
 * drop duplicate groups.
 */
@Data
public class FiltrateBean extends BaseBean {
    private String typeId;
    private String typeName;
    private List<Children> children;

    /**
     * Lombok's equals includes selected, so groups whose tags were toggled differently no longer
     * count as duplicates.
     */
    @Data
    public static class Children extends BaseBean {
        /** The value name shown on the tag. */
        private String value;
        /** The value id sent back in skuArray's tagsIds. */
        private String tagsIds;
        /** Lombok names the accessors isSelected() and setSelected(). */
        private boolean selected;
    }
}
