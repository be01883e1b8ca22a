package com.lornelio.lumbering.bean;

import com.meldevel.lib_base.base.BaseBean;

import lombok.Data;

/**
 * Declared by HotGoodsDetailsActivity but never filled or read there: the goods detail is read
 * from the raw JSON and from NewsHotBean instead.
 */
@Data
public class DetailsData extends BaseBean {
}
