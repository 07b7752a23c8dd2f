// Stands in for com.google.android.gms.ads.initialization.InitializationStatus (Google Mobile Ads SDK,
// not served here): the result handed to OnInitializationCompleteListener; no one reads it here.
package com.google.android.gms.ads.initialization;

/**
 * Declares no getAdapterStatusMap, unlike the real interface.
 */
public interface InitializationStatus {
}
