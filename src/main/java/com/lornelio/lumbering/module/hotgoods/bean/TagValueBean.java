/*
 * Empty bean that adds nothing to what BaseBean provides.
 */
package com.lornelio.lumbering.module.hotgoods.bean;

import com.meldevel.lib_base.base.BaseBean;

public class TagValueBean extends BaseBean {
}
