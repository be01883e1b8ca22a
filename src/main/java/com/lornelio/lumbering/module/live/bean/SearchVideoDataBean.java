package com.lornelio.lumbering.module.live.bean;

import com.meldevel.lib_base.base.BaseBean;

import java.util.List;

import lombok.Data;

/**
 * One page of videos/search, parsed with fastjson from the datas text in VIdeoFragment.
 */
@Data
public class SearchVideoDataBean extends BaseBean {

    /**
     * Paging values are text, so parse them before comparing currentPage with totalPage.
     */
    private String count;
    private String currentPage;
    private String pageSize;
    private String totalPage;
    /**
     * A missing key leaves the list null, not empty.
     */
    private List<ListBean> list;

    @Data
    public static class ListBean extends BaseBean {
        private String id;
        private String videoName;
        private String videoCover;
        private String videoUrl;
        /** Epoch milliseconds. */
        private Long createTime;
    }
}
