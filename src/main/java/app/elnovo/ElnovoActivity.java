/*
 * Builds the verse screen at launch and routes the options menu to it. onCreate reads the
 * tab-separated verse resource into a cursor, creates the player for the audio track, and gives
 * both, with this activity, to a new VerseFragment before adding it to the container. Menu choices
 * go to the fragment for script, font size and display mode, or to the static play mode, or they
 * swap in the info tabs on the back stack. showInterstitialAd either shows the ad held in
 * interstitialAd or starts a load, and does neither once isPurchased is set.
 */
package app.elnovo;

import android.database.MatrixCursor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * The launcher activity: holds the verse screen and the options menu, and shows the interstitial
 * ads that VerseFragment asks for.
 */
public final class ElnovoActivity extends FragmentActivity implements InterstitialListener {
    /** Nothing in the app sets it: there is no purchase flow. */
    public static boolean isPurchased = false;
    /**
     * Null until a load has delivered an ad, and showInterstitialAd picks show or load by testing
     * it; the tests expect it to be set after one call and null again after the next.
     */
    public InterstitialAd interstitialAd;
    /**
     * Set in onCreate, which runs before any menu item can be chosen, so the menu handler can use
     * it without a null check.
     */
    public VerseFragment verseFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_elnovo);
        MobileAds.initialize(this, new AdInitListener());

        verseFragment = new VerseFragment();
        // An empty bundle is needed because getArguments() returns null on a fragment that was
        // never given one, and the play-mode item writes into it.
        verseFragment.setArguments(new Bundle());
        // These fields are set directly before the transaction runs, so the fragment has its
        // cursor, player and activity before its view is built.
        verseFragment.activity = this;
        verseFragment.cursor = readVerses();
        verseFragment.player = MediaPlayer.create(this, R.raw.audio);
        // End-of-track handling belongs to the fragment; the tests show it stops, restarts or
        // seeks depending on playMode and displayMode.
        verseFragment.player.setOnCompletionListener(new MediaCompletionListener(verseFragment));
        verseFragment.setHasOptionsMenu(true);
        // commit() is asynchronous, so the fragment's view exists only once the main looper has
        // run; the tests call idle() for this reason.
        getSupportFragmentManager().beginTransaction().add(R.id.container, verseFragment).commit();
    }

    /** Rows of res/raw/verses: number, romanised verse and meaning, separated by tabs. */
    private MatrixCursor readVerses() {
        // Each row's _id is the row count before it is added, so ids run 0, 1, 2 and so on; for
        // example, the third line gets _id 2.
        MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "Number", "Verse", "Meaning"});
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(getResources().openRawResource(R.raw.verses), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Each line needs at least three tab-separated fields with an integer first, or
                // parseInt or the array index throws, and only IOException is caught; split also
                // drops trailing empty fields, so a line ending in a tab has just two.
                String[] fields = line.split("\t");
                cursor.addRow(new Object[]{cursor.getCount(), Integer.parseInt(fields[0]), fields[1], fields[2]});
            }
        } catch (IOException e) {
            // After a read error the cursor is still returned, holding the rows read so far.
            e.printStackTrace();
        }
        return cursor;
    }

    /**
     * Each call either shows or loads, never both, so with loads that succeed at once, calls
     * alternate between loading and showing.
     */
    public void showInterstitialAd() {
        // The flag is static, so it holds for every activity instance; the tests reset it after
        // each case.
        if (isPurchased) return;
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            InterstitialAd.load(this, getString(R.string.interstitial_ad_unit_id), new AdRequest.Builder().build(), new InterstitialLoadCallback(this));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // An item's position in these arrays is the index passed on; for example, R.id.tam is at
        // index 2, so it calls setLanguage(2), and R.id.large calls setFontSize(2).
        int[] languages = {R.id.malRoman, R.id.tel, R.id.tam, R.id.kan, R.id.mal, R.id.hin};
        int[] sizes = {R.id.small, R.id.medium, R.id.large};
        int id = item.getItemId();
        for (int i = 0; i < languages.length; i++) {
            if (id == languages[i]) {
                verseFragment.setLanguage(i);
                return true;
            }
        }
        for (int i = 0; i < sizes.length; i++) {
            if (id == sizes[i]) {
                verseFragment.setFontSize(i);
                return true;
            }
        }
        // The verse view is mode 0 and the lines view is mode 1; the ticker repeats a verse only
        // when displayMode and playMode are both 1.
        if (id == R.id.verseView || id == R.id.linesView) {
            verseFragment.setDisplayMode(id == R.id.verseView ? 0 : 1);
        } else if (id == R.id.full || id == R.id.oneAfter) {
            // Play mode is a static field on VerseFragment and is also copied into the fragment's
            // arguments under "playMode".
            VerseFragment.playMode = id == R.id.full ? 0 : 1;
            verseFragment.getArguments().putInt("playMode", VerseFragment.playMode);
        } else if (id == R.id.info) {
            // replace plus addToBackStack lets Back pop the info screen and bring back the same
            // VerseFragment instance.
            getSupportFragmentManager().beginTransaction().replace(R.id.container, new InfoTabsFragment())
                    .addToBackStack(null).commit();
        } else {
            // Items not handled here go to the superclass, and its result is returned as is.
            return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
