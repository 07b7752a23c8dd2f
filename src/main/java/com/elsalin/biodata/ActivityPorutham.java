/*
 * Offers two star pickers and a match button; the match either opens the result dialog at once or
 * lets a loaded interstitial run first. The interstitial is requested once in onCreate. The load
 * callback stores it in interstitialAd, and the dismiss callback clears that field and opens the
 * dialog, so this field is the only state linking the ad to the button.
 */
package com.elsalin.biodata;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Arrays;

import app.pdf.AdClickListener;
import app.pdf.BaseActivity;

/**
 * Star matching. The boy's and the girl's star are chosen, and the match button opens
 * DialogPorutham for the pair, or first shows the interstitial when one is loaded.
 */
public class ActivityPorutham extends BaseActivity {

    // Null while no ad is loaded; AdClickListener then opens the dialog at once.
    public InterstitialAd interstitialAd;
    public Spinner boyStar, girlStar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_porutham);
        setTitle(R.string.porutham_title);

        // Entry 0 of star_arrays is the placeholder, so the lists hold stars 1..27 and a
        // position + 1 is the star number.
        String[] stars = getResources().getStringArray(R.array.star_arrays);
        // copyOfRange excludes its end index 28, so the lists hold entries 1 to 27. One adapter
        // serves both spinners because they show the same list.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, Arrays.copyOfRange(stars, 1, 28));
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        boyStar = findViewById(R.id.porutham_boy_star);
        boyStar.setAdapter(adapter);
        girlStar = findViewById(R.id.porutham_girl_star);
        girlStar.setAdapter(adapter);
        findViewById(R.id.porutham_match).setOnClickListener(new AdClickListener(this));

        InterstitialAd.load(this, getString(R.string.porutham_interstitial_id), new AdRequest.Builder().build(), new PoruthamAdLoadCallback(this));
    }

    // Shows the result for the chosen pair.
    public void openPoruthamDialog() {
        // Example: the first entry of both spinners is position 0, which gives DialogPorutham(1,
        // 1).
        new DialogPorutham(this, boyStar.getSelectedItemPosition() + 1, girlStar.getSelectedItemPosition() + 1).dialog.show();
    }

    /**
     * Keeps a loaded interstitial, so that the match button shows it. A failed load leaves the
     * field null.
     */
    public static final class PoruthamAdLoadCallback extends InterstitialAdLoadCallback {

        public final ActivityPorutham activity;

        public PoruthamAdLoadCallback(ActivityPorutham activity) {
            this.activity = activity;
        }

        @Override
        public void onAdLoaded(InterstitialAd ad) {
            // The ad is kept here but not shown yet; the match button decides when it runs.
            activity.interstitialAd = ad;
            ad.setFullScreenContentCallback(new PoruthamAdDismissCallback(activity));
        }
    }

    /**
     * Opens the dialog once the interstitial is closed. An interstitial shows only once, so the
     * next match opens the dialog directly.
     */
    public static final class PoruthamAdDismissCallback extends FullScreenContentCallback {

        public final ActivityPorutham activity;

        public PoruthamAdDismissCallback(ActivityPorutham activity) {
            this.activity = activity;
        }

        @Override
        public void onAdDismissedFullScreenContent() {
            activity.interstitialAd = null;
            // The dialog opens only after the full-screen ad has closed, so it appears on top of
            // the screen rather than under the ad.
            activity.openPoruthamDialog();
        }
    }
}
