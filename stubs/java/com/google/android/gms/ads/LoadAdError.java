// Stands in for com.google.android.gms.ads.LoadAdError (Google Mobile Ads SDK, not served here): why an
// ad was not loaded, given as a code and a message that are not kept.
package com.google.android.gms.ads;

public class LoadAdError {

    public LoadAdError(int code, String message) {
    }
}
