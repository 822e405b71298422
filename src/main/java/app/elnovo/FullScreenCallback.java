/*
 * Reacts to the interstitial's full-screen events by clearing the activity's ad reference once the
 * ad is dismissed or fails to show, so no used ad stays stored; a successful show only logs.
 */
package app.elnovo;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class FullScreenCallback extends FullScreenContentCallback {
    public final InterstitialLoadCallback owner;

    public FullScreenCallback(InterstitialLoadCallback interstitialLoadCallback) {
        super();
        this.owner = interstitialLoadCallback;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // owner links back to the activity that holds the ad.
        owner.activity.interstitialAd = null;
        Log.d("TAG", "The ad was dismissed.");
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        owner.activity.interstitialAd = null;
        Log.d("TAG", "The ad failed to show.");
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        Log.d("TAG", "The ad was shown.");
    }
}
