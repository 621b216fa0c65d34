/*
 * Stand-in for AMap's location SDK (com.amap.api.location.core.AMapLocException): the outcome
 * carried by every fix, error code 0 for success.
 */
package com.amap.api.location.core;

public class AMapLocException extends Exception {

    private final int errorCode;

    public AMapLocException(int errorCode) {
        super(errorCode == 0 ? "success" : "location failed, code " + errorCode);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
