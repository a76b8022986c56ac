/*
 * Stand-in for com.inmobi.ads.InMobiAdRequestStatus (InMobi SDK 9.x): the reason of a failed ad
 * load, as reported by the InMobiNative stand-in.
 */
package com.inmobi.ads;

public final class InMobiAdRequestStatus {

    public enum StatusCode { NO_FILL }

    private final StatusCode statusCode;

    public InMobiAdRequestStatus(StatusCode statusCode) {
        this.statusCode = statusCode;
    }

    public StatusCode getStatusCode() {
        return statusCode;
    }
}
