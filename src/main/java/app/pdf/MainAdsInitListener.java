/*
 * Receives the ads SDK's initialization callback for the main screen and ignores the status. A
 * single shared instance serves all callers.
 */
package app.pdf;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MainAdsInitListener implements OnInitializationCompleteListener {

    public static final MainAdsInitListener instance = new MainAdsInitListener();
    
    public MainAdsInitListener(){}

    @Override
    public final void onInitializationComplete (InitializationStatus initializationStatus) {
    }
}
