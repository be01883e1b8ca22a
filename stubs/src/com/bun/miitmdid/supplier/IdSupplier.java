/*
 * Stand-in for the MSA device-identifier SDK (com.bun.miitmdid, OAID): the ids of a device.
 */
package com.bun.miitmdid.supplier;

public interface IdSupplier {
    String getOAID();

    String getVAID();

    String getAAID();
}
