// Stands in for com.google.android.gms.ads.LoadAdError (Google Mobile Ads SDK, not served here): why an
// ad was not loaded, as a code and a message.
package com.google.android.gms.ads;

public class LoadAdError {

    private final int code;
    private final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
