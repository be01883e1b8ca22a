/*
 * The static method never returns normally; it always throws IllegalArgumentException.
 */
package com.lornelio.lumbering.errors;

/**
 * 常见异常抛出工具类
 */
public class Exceptions {

    public static void illegalArgument(String msg) {
        throw new IllegalArgumentException(msg);
    }

}
