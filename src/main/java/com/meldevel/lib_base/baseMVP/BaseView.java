/*
 * Empty marker interface that bounds the view type of presenters.
 */
package com.meldevel.lib_base.baseMVP;

public interface BaseView {
}
