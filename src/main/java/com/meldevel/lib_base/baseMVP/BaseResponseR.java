package com.meldevel.lib_base.baseMVP;

/**
 * The server's envelope: code 0 is success, message says why otherwise, datas is the payload.
 */
public class BaseResponseR<T> {
    /**
     * A code that is never set stays 0, which reads as success.
     */
    private int code;
    private String message;
    private T datas;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getDatas() {
        return datas;
    }
}
