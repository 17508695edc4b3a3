// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt): no ad service or network is contacted.
package com.facebook.ads;

public class AdError {
    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
