/*
 * Holds a Gson-mapped goods tag with its list of selectable values and a price range; Lombok @Data
 * generates the getters, setters, equals, hashCode and toString.
 */
package com.lornelio.lumbering.module.hotgoods.bean;

import com.meldevel.lib_base.base.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class GoodsTagBean extends BaseBean {

    @SerializedName("keyId")
    private String keyId;
    @SerializedName("keyName")
    private String keyName;
    @SerializedName("remarks")
    private String remarks;
    @SerializedName("keyValueList")
    private List<KeyValueListDTO> keyValueList;
    //价格区间
    private String priceLow;
    private String priceHigh;


    /**
     * For the boolean field isSelected, Lombok generates isSelected() and setSelected(boolean)
     * rather than getIsSelected().
     */
    @Data
    public static class KeyValueListDTO {
        @SerializedName("valueId")
        private String valueId;
        @SerializedName("valueName")
        private String valueName;
        //item是否被选中
        private boolean isSelected;

    }
}
