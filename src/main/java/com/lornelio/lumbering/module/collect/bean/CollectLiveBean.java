/*
 * Empty bean that extends BaseBean and adds no fields or methods.
 */
package com.lornelio.lumbering.module.collect.bean;

import com.meldevel.lib_base.base.BaseBean;

public class CollectLiveBean extends BaseBean {
}
