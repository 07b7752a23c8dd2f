/*
 * Handles a button click by showing the activity's interstitial ad if one is loaded, or by opening
 * the matching dialog directly when none is loaded.
 */
package app.pdf;

import android.view.View;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.elsalin.biodata.ActivityPorutham;

public final class AdClickListener implements View.OnClickListener {
    
    public final ActivityPorutham activity;

    public AdClickListener(ActivityPorutham activity){
        this.activity = activity;
    }

    @Override
    public final void onClick (View btn) {
        
        // Read at click time, so an ad that loads after this listener was made is still used.
        final InterstitialAd interstitialAd = activity.interstitialAd;
        if (interstitialAd != null){
            interstitialAd.show(activity);
        } else {
            activity.openPoruthamDialog();
        }

    }
}
