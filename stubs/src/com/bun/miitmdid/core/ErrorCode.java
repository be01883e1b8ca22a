/*
 * Stand-in for the MSA device-identifier SDK (com.bun.miitmdid, OAID): InitSdk's answers.
 */
package com.bun.miitmdid.core;

public class ErrorCode {
    /** the device offers no identifiers */
    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;
}
