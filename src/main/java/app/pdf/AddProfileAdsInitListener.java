/*
 * Receives the ads SDK's initialization callback for the profile screen and ignores the status it
 * reports. The shared instance serves every caller.
 */
package app.pdf;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AddProfileAdsInitListener implements OnInitializationCompleteListener {

    /**
     * One stateless instance is enough, because the callback keeps no data.
     */
    public static final AddProfileAdsInitListener instance = new AddProfileAdsInitListener();
    
    public AddProfileAdsInitListener(){}

    @Override
    public final void onInitializationComplete (InitializationStatus initializationStatus) {
    }
}
