// Stand-in for the GDT ad SDK's error type (com.qq.e.comm.util.AdError): no ad network is reached here.
package com.qq.e.comm.util;

public class AdError {
    /** The one error this stand-in reports: there is no ad to show. */
    public static final int NO_AD = 5004;

    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public static AdError noAd() {
        return new AdError(NO_AD, "no ad: ads are not available in this build");
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
