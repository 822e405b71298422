/*
 * Drives the info screen and the ads through the activity after ScreenTestBase has launched it.
 * Pressing next on the verse screen is what asks the activity for an interstitial, and the info
 * item opens InfoTabsFragment over the verse screen. Every ad load succeeds at once, so the tests
 * call the load and show callbacks directly to reach the failure paths. The hide tasks are run by
 * hand: mode 0 only hides a banner, and mode 1 destroys it and clears the field.
 */
package app.elnovo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.fragment.app.FragmentTabHost;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import org.junit.Test;

/** The info screen with its tabs, and the banner and interstitial ads. */
public class InfoAndAdsTest extends ScreenTestBase {
    /**
     * Each press also calls showInterstitialAd, so presses alternate between loading an ad and
     * showing it.
     */
    private void next() {
        fragment.getView().findViewById(R.id.next).performClick();
        idle();
    }

    private InfoTabsFragment openInfo() {
        shadowOf(activity).clickMenuItem(R.id.info);
        idle();
        return (InfoTabsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void infoScreenShowsItsTabsAndBackReturnsToTheVerse() {
        // Moving to the second verse first lets the test check that returning from the info screen
        // keeps the selection.
        next();
        InfoTabsFragment info = openInfo();
        FragmentTabHost tabs = info.tabHost;
        // Tags are matched exactly, including the capital in "Contact".
        String[] tags = {"about", "credits", "Contact"};
        Class<?>[] classes = {AboutFragment.class, CreditsFragment.class, ContactFragment.class};
        for (int i = 0; i < tags.length; i++) {
            tabs.setCurrentTab(i);
            idle();
            assertEquals(tags[i], tabs.getCurrentTabTag());
            assertTrue(classes[i].isInstance(info.getChildFragmentManager().findFragmentByTag(tags[i])));
        }
        assertEquals(View.VISIBLE, info.adView.getVisibility());
        assertTrue(info.adView.getBackground() instanceof ColorDrawable);

        activity.onBackPressed();
        idle();
        assertSame(fragment, activity.getSupportFragmentManager().findFragmentById(R.id.container));
        assertEquals("2", text(R.id.currentVerse));
    }

    @Test
    public void purchasedHidesBothBannersAndLoadsNoInterstitial() {
        // The flag must be set before the new activity is created, because the @Before launch has
        // already run with it false; @After resets it.
        ElnovoActivity.isPurchased = true;
        launch(create());
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.adView).getVisibility());
        next();
        assertNull(activity.interstitialAd);
        assertEquals(View.GONE, openInfo().adView.getVisibility());
    }

    @Test
    public void interstitialIsLoadedShownAndCleared() {
        // The first press loads an ad into the field, and the second shows it and leaves the field
        // null.
        next();
        assertNotNull(activity.interstitialAd);
        next();
        assertNull(activity.interstitialAd);

        next();
        // The load and show failure callbacks are called directly, and each must leave the field
        // null.
        new InterstitialLoadCallback(activity).onAdFailedToLoad(new LoadAdError(3, "No fill"));
        assertNull(activity.interstitialAd);
        next();
        new FullScreenCallback(new InterstitialLoadCallback(activity)).onAdFailedToShowFullScreenContent(new AdError(0, "Not shown"));
        assertNull(activity.interstitialAd);
    }

    @Test
    public void hideTasksHideOrDestroyTheBanner() {
        AdView verseBanner = fragment.adView;
        // Mode 0 hides the banner but keeps the reference, while mode 1 drops it to null.
        new PlayerAdHideTask(fragment, 0).run();
        assertEquals(View.GONE, verseBanner.getVisibility());
        assertSame(verseBanner, fragment.adView);
        new PlayerAdHideTask(fragment, 1).run();
        assertNull(fragment.adView);

        InfoTabsFragment info = openInfo();
        AdView infoBanner = info.adView;
        new AdHideTask(info, 0).run();
        assertEquals(View.GONE, infoBanner.getVisibility());
        assertSame(infoBanner, info.adView);
        new AdHideTask(info, 1).run();
        assertNull(info.adView);
    }
}
