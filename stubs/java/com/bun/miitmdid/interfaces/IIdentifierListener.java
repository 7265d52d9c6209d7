package com.bun.miitmdid.interfaces;

/**
 * Stand-in for the OAID SDK's id listener.
 */
public interface IIdentifierListener {
    void onSupport(IdSupplier supplier);
}
