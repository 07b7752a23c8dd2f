// Stands in for com.google.android.gms.ads.FullScreenContentCallback (Google Mobile Ads SDK, not served
// here): told when a full-screen ad is closed. Nothing calls it here, as no ad is ever shown.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }
}
