package com.lornelio.lumbering.module.realtimeinfo.bean;

import com.meldevel.lib_base.base.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

/**
 * One page of article categories (informationClassifys/search). Only HttpMuyeApi names it; no
 * caller reads a member.
 */
@Data
public class RealTimeInfoCategoryBean extends BaseBean {

    /**
     * The response's other paging keys have no field here, and Gson skips keys without a field.
     */
    @SerializedName("count") private String count;
    @SerializedName("currentPage") private String currentPage;
    @SerializedName("list") private List<ListDTO> list;

    @Data
    public static class ListDTO {
        @SerializedName("id") private String id;
        @SerializedName("classifyName") private String classifyName;
    }
}
