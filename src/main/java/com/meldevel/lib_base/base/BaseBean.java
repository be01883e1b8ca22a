/*
 * Provides an empty Serializable base type that data beans extend.
 */
package com.meldevel.lib_base.base;

import java.io.Serializable;

public class BaseBean implements Serializable {
}
