package com.lornelio.lumbering.module.webview;

import com.meldevel.lib_base.base.BaseBean;

import java.util.List;

import lombok.Data;

/**
 * One page of protocols/search (the datas text, parsed with fastjson): list[0].content is the
 * agreement's HTML.
 */
@Data
public class AgreementBean extends BaseBean {

    private List<ListDTO> list;

    /**
     * fastjson fills only content; other keys are ignored.
     */
    @Data
    public static class ListDTO extends BaseBean {
        /** HTML. */
        private String content;
    }
}
