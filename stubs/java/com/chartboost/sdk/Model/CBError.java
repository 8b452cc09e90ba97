/* Stand-in for Chartboost's error types (the Chartboost SDK is not here). */
package com.chartboost.sdk.Model;

public final class CBError {
    private CBError() {
    }

    public enum CBImpressionError {
        INTERNAL, NO_AD_FOUND
    }

    public enum CBClickError {
        URI_INVALID, URI_UNRECOGNIZED
    }
}
