// Stands in for com.google.android.gms.ads.AdRequest (Google Mobile Ads SDK, not served here): an ad
// request with no targeting, built with its Builder.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
