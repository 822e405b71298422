/*
 * Gives each test a launched ElnovoActivity and its VerseFragment, with the audio track known to
 * Robolectric's media player as 16000 ms long. create() runs only onCreate, so a test can change
 * fragment fields before calling launch() to finish the lifecycle. idle() runs pending main-looper
 * work, such as the fragment commit and posted callbacks.
 */
package app.elnovo;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Starts ElnovoActivity as its launcher would, with the host's media info for the audio track. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestBase {
    static final int TRACK_MS = 16000;
    ElnovoActivity activity;
    VerseFragment fragment;

    ActivityController<ElnovoActivity> create() {
        // This must be registered before create(), because onCreate builds the player from this
        // resource URI and ShadowMediaPlayer gives it this duration.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://app.elnovo/" + R.raw.audio),
                new ShadowMediaPlayer.MediaInfo(TRACK_MS, 0));
        ActivityController<ElnovoActivity> controller = Robolectric.buildActivity(ElnovoActivity.class).create();
        activity = controller.get();
        fragment = activity.verseFragment;
        return controller;
    }

    void launch(ActivityController<ElnovoActivity> controller) {
        // The lifecycle steps run in order, and idle() then runs the fragment transaction that
        // onCreate committed.
        controller.start().postCreate(null).resume().visible();
        idle();
    }

    @Before
    public void start() {
        launch(create());
    }

    @After
    public void resetPurchase() {
        // isPurchased is static, so without this reset a purchase test would carry over into later
        // tests.
        ElnovoActivity.isPurchased = false;
    }

    static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    String text(int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }
}
