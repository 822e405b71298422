/*
 * Keeps the activity's interstitial field in step with load results: a loaded ad is stored and
 * given a FullScreenCallback, and a failed load clears the field.
 */
package app.elnovo;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final ElnovoActivity activity;

    public InterstitialLoadCallback(ElnovoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        activity.interstitialAd = null;
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        activity.interstitialAd = interstitialAd;
        // Passing this lets the callback reach the same activity when the ad closes.
        interstitialAd.setFullScreenContentCallback(new FullScreenCallback(this));
    }
}
