package com.lornelio.lumbering.module.home.bean;

import com.meldevel.lib_base.base.BaseBean;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

/**
 * One hot news line of the home page (hotMsgs/searchList answers a list of these); the home
 * tab shows its title.
 */
@Data
public class HotNewsBean extends BaseBean {
    /**
     * The id is text, not a number, so compare it as a string.
     */
    @SerializedName("id") private String id;
    @SerializedName("title") private String title;
    @SerializedName("content") private String content;
}
