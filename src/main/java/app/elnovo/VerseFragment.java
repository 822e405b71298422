/*
 * Drives a verse-by-verse reader: a list of rows from a cursor, the selected verse's text, meaning
 * and number, a progress bar, and a media player kept in step by per-verse timestamps.
 * onCreateView builds the buttons and applies the saved settings. onActivityCreated then reads the
 * timings and chapter starts from raw resources and attaches the list. selectVerse is the hub:
 * clicks, chapter jumps and setting changes all route through it, and it records the selection in
 * the arguments bundle so a rebuilt view restores it.
 */
package app.elnovo;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import util.ProgressTicker;

/**
 * Shows one elnovo verse by verse with audio sync; the display settings are static, so they are
 * shared by every instance.
 */
public final class VerseFragment extends Fragment {
    public ListView listView = null;
    public Cursor cursor = null;
    public final Handler handler = new Handler();
    public MediaPlayer player;
    public Button playButton = null;
    public Button nextButton;
    public Button prevButton;
    public Button nextChapterButton;
    public Button prevChapterButton;
    public TextView meaningView;
    public TextView verseView;
    public TextView numberView;
    /**
     * Seek offsets per list position, in the player's milliseconds. Index 0 holds 0 and index i
     * holds line i of the timing resource.
     */
    public ArrayList timestamps;
    /**
     * Zero-based list positions where chapters begin, in file order. The lookup in selectVerse
     * expects them ascending.
     */
    public ArrayList chapterStarts;
    /**
     * Index into chapterStarts of the chapter that holds the selected verse.
     */
    public int currentIndex;
    public int selectedVerse = 0;
    /**
     * Posted on handler each time the play button starts playback; onDestroy removes it.
     */
    public final ProgressTicker progressTicker = new ProgressTicker(this, 6);
    public final PlayerClickListener clickListener = new PlayerClickListener(this);
    public ElnovoActivity activity;
    public ProgressBar progressBar;
    public InterstitialListener listener;
    public AdView adView;

    /**
     * Index into fontSizes and the size menu items, so it must be 0 to 2.
     */
    public static int fontSize = 0;
    /**
     * Index into fontFiles, lineSpacings and the language menu items, so it must be 0 to 5.
     */
    public static int languageId = 0;
    /**
     * 0 checks the full-play menu item; any other value checks the one-after item.
     */
    public static int playMode = 0;
    /**
     * 0 shows the verse list and hides the lines view; any other value does the reverse.
     */
    public static int displayMode = 0;

    public final static String[] fontFiles = {"freeserifroman.ttf", "lohittelugu.ttf", "lohittamil.ttf", "lohitkannada.ttf",
            "anjali.ttf", "lohithindi.ttf"};

    public final static float[] lineSpacings = {1.20f, 1.10f, 1.10f, 1.10f, 1.20f, 1.20f};

    /**
     * Text sizes in sp, small to large, in the same order as the size menu items.
     */
    public final static int[] fontSizes = {18, 21, 24};

    /**
     * Makes position the selected verse. It updates the chapter index, check state, text views,
     * scroll, player position and progress bar, then saves the selection in the arguments.
     * shouldScroll false jumps the row straight to the top, while true starts a scroll unless the
     * row is already in place.
     */
    public final void selectVerse(boolean shouldSeek, int position, boolean shouldScroll) {
        // The shown setting changes and the first load pass false, so they show no ad and leave
        // the player where it is.
        if (shouldSeek) {
            ((ElnovoActivity) listener).showInterstitialAd();
        }
        selectedVerse = position;
        if (chapterStarts.size() != 0){
            // Keeps the last chapter start not after the verse. For example, starts [0, 10, 25]
            // and verse 12 give index 1, and the loop breaks at 25; an empty list leaves
            // currentIndex unchanged.
            for (int i = 0; i < chapterStarts.size(); i++) {
                if ((Integer) chapterStarts.get(i) <= this.selectedVerse) currentIndex = i;
                else break;
            }
        }
        listView.setItemChecked(position, true);

        // The adapter item is a cursor moved to position. The verse column name comes from column
        // 2 of the fragment's cursor, so the same column is read.
        Cursor cur = (Cursor) listView.getAdapter().getItem(position);
        int mInd = cur.getColumnIndexOrThrow("Meaning"), vInd = cur.getColumnIndexOrThrow(this.cursor.getColumnName(2));

        String m = cur.getString(mInd);
        meaningView.setText(m);

        String v = cur.getString(vInd);
        v = Transliterator.transliterate(v);
        verseView.setText(Html.fromHtml(v));

        // Column 1 holds the verse number; a 0 shows a blank number.
        int numInt = cur.getInt(cur.getColumnIndex(cur.getColumnName(1)));
        if (numInt != 0) numberView.setText(numInt + "");
        else numberView.setText("");

        if (!shouldScroll){
            listView.setSelectionFromTop(position, 0);
        } else {
            final ListView lv = listView;
            if (getView() != null){
                // child is the row's index among the visible children. Outside that range v1 stays
                // null and a scroll always starts.
                int child = position - lv.getFirstVisiblePosition();
                View v1 = null;
                if (child >= 0 && child < lv.getChildCount()){
                    v1 = lv.getChildAt(position - lv.getFirstVisiblePosition());
                }
                // Don't bother scrolling if it is already at the required position
                if (v1 == null || v1.getTop() != 0 && (v1.getTop() <= 0 || lv.canScrollVertically(1))) {
                    // A scroll starts when the row is off screen, or when its top is not at 0 and
                    // it either sits above the top or the list can still scroll down. A row below
                    // the top that the list cannot scroll further toward is left in place. The
                    // settle listener then posts a second ScrollRunnable once the list goes idle.
                    lv.setOnScrollListener(new ScrollSettleListener(position));
                    Handler handler = new Handler();
                    handler.post(new ScrollRunnable(lv, position, 0));
                }
            } else {
                // Without a view there are no laid-out children to check, so the row is selected
                // directly.
                listView.setSelection(position);
                listView.setItemChecked(position, true);
            }
        }

        // Seeking happens only while playing. When paused, the play button seeks to the selected
        // verse itself when playback starts.
        if (shouldSeek && player.isPlaying()) {
            player.seekTo((Integer) timestamps.get(selectedVerse));
        }
        progressBar.setProgress(position);
        // Saving in the arguments lets onCreateView restore this verse when the view is rebuilt.
        getArguments().putInt("selVerseNum", selectedVerse);
    }

    /**
     * Applies a size index: it resizes both text views, records the size on the adapter class
     * through setupAdapter, and reselects the checked verse without an ad or seek.
     */
    public final void setFontSize(int option) {
        fontSize = option;
        // The checked position is read before the adapter is rebuilt and the verse reselected.
        // With no list yet it falls back to 0.
        int curSelectedVerse = listView == null ? 0 : listView.getCheckedItemPosition();
        verseView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSizes[fontSize]);
        meaningView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSizes[fontSize]);
        setupAdapter();
        selectVerse(false, curSelectedVerse, false);
        getArguments().putInt("fontSize", option);
    }

    public final void setDisplayMode(int option) {
        // The static field is set before the view check, so onPrepareOptionsMenu reflects the
        // choice even when no view exists.
        displayMode = option;
        if (getView() == null) return;
        if (displayMode == 0) {
            getView().findViewById(R.id.lines).setVisibility(View.GONE);
            getView().findViewById(R.id.elnovoList).setVisibility(View.VISIBLE);
        } else {
            getView().findViewById(R.id.elnovoList).setVisibility(View.GONE);
            getView().findViewById(R.id.lines).setVisibility(View.VISIBLE);
        }
        if (getArguments() == null) return;
        getArguments().putInt("mode", option);
    }

    /**
     * Switches the transliteration scheme, verse typeface and line spacing, then rebuilds the
     * adapter and reselects the checked verse, so selectVerse transliterates its text again under
     * the new scheme.
     */
    public final void setLanguage(int option) {
        languageId = option;
        int curSelectedVerse = listView == null ? 0 : listView.getCheckedItemPosition();
        Transliterator.setScheme(languageId);
        verseView.setTypeface(FontCache.loadTypeface(fontFiles[languageId], activity));
        verseView.setLineSpacing(0.0f, lineSpacings[languageId]);
        setupAdapter();
        selectVerse(false, curSelectedVerse, false);
        getArguments().putInt("langId", option);
    }

    public final void setupAdapter() {
        // moveToFirst then moveToPrevious leaves the cursor before its first row before the
        // adapter is built on it.
        cursor.moveToFirst();
        cursor.moveToPrevious();
        LanguageCursorAdapter adapter = new LanguageCursorAdapter(activity, cursor, false);
        LanguageCursorAdapter.appContext = activity;
        LanguageCursorAdapter.fontIndex = languageId;
        LanguageCursorAdapter.sizeIndex = fontSize;
        Transliterator.setScheme(languageId);
        // Without a view the adapter is built and the static settings written, but nothing is
        // attached to the list.
        if (getView() == null) return;
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new PlaylistItemClickListener(this));
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getView() == null) return;

        // Timings load once per instance. A read or parse failure is printed and keeps the entries
        // read so far.
        if (timestamps == null) {
            timestamps = new ArrayList();
            // The leading 0 lines index i up with line i of the file, so list position 0 seeks to
            // the start.
            timestamps.add(0);
            try (InputStream is = getResources().openRawResource(R.raw.timing);
                 BufferedReader reader = new BufferedReader(new InputStreamReader(is))) {
                String line = reader.readLine();
                while (line != null) {
                    timestamps.add(Integer.parseInt(line));
                    line = reader.readLine();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (chapterStarts == null) {
            chapterStarts = new ArrayList();
            try (InputStream is = getResources().openRawResource(R.raw.numbers);
                 BufferedReader reader = new BufferedReader(new InputStreamReader(is))) {
                String line = reader.readLine();
                while (line != null) {
                    // File values are one-based; subtracting 1 turns a line reading 1 into list
                    // position 0.
                    chapterStarts.add(Integer.parseInt(line) - 1);
                    line = reader.readLine();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // No chapter navigation when there are no chapter starts
        if (chapterStarts.size() == 0) {
            currentIndex = 0;
            nextChapterButton.setVisibility(View.GONE);
            prevChapterButton.setVisibility(View.GONE);
        }

        // listView is assigned only here, after onCreateView, so the restored selectedVerse is
        // applied now through setupAdapter and selectVerse.
        listView = getView().findViewById(R.id.elnovoList);

        setupAdapter();
        this.selectVerse(false, selectedVerse,true);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        try {
            // The host must implement InterstitialListener, and selectVerse later casts it to
            // ElnovoActivity. Any other context fails the attach with a ClassCastException that
            // names it.
            listener = (InterstitialListener)context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context
                    + " must implement displayInterstitial");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        boolean isMeaningFontRoman = false;
        // Settings are reset before the arguments are read, so values left in the shared static
        // fields don't carry over; a missing key falls back to 0.
        selectedVerse = 0;
        fontSize = 0;
        playMode = 0;
        displayMode = 0;
        languageId = 0;
        if (getArguments() != null) {
            isMeaningFontRoman = getArguments().getBoolean("isMeaningFontRoman", false);
            languageId = getArguments().getInt("langId", 0);
            displayMode = getArguments().getInt("mode", 0);
            playMode = getArguments().getInt("playMode", 0);
            fontSize = getArguments().getInt("fontSize", 0);
            selectedVerse = getArguments().getInt("selVerseNum", 0);
        }
        View view = inflater.inflate(R.layout.listed_verse, container, false);
        Typeface font = FontCache.loadTypeface("fa.ttf", activity);
        nextButton = view.findViewById(R.id.next);
        nextButton.setTypeface(font);
        nextButton.setOnClickListener(clickListener);
        playButton = view.findViewById(R.id.playButton);
        playButton.setTypeface(font);
        playButton.setOnClickListener(clickListener);
        prevButton = view.findViewById(R.id.previous);
        prevButton.setTypeface(font);
        prevButton.setOnClickListener(clickListener);
        nextChapterButton = view.findViewById(R.id.nextChapter);
        nextChapterButton.setTypeface(font);
        nextChapterButton.setOnClickListener(clickListener);
        prevChapterButton = view.findViewById(R.id.prevChapter);
        prevChapterButton.setTypeface(font);
        prevChapterButton.setOnClickListener(clickListener);
        meaningView = view.findViewById(R.id.meaning);
        if (isMeaningFontRoman) {
            meaningView.setTypeface(FontCache.loadTypeface("freeserifroman.ttf", activity));
        }
        numberView = view.findViewById(R.id.currentVerse);
        verseView = view.findViewById(R.id.verse);
        // languageId and fontSize index the tables directly, so saved values outside 0 to 5 and 0
        // to 2 throw here.
        verseView.setTypeface(FontCache.loadTypeface(fontFiles[languageId], activity));
        verseView.setLineSpacing(0.0f, lineSpacings[languageId]);
        verseView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSizes[fontSize]);
        meaningView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSizes[fontSize]);
        progressBar = view.findViewById(R.id.Progressbar1);
        // cursor, like activity and player, is not assigned in this class and must be set before
        // the view is built. Its row count is the progress maximum, matching the positions passed
        // to setProgress.
        progressBar.setMax(cursor.getCount());

        if (displayMode == 0) {
            view.findViewById(R.id.lines).setVisibility(View.GONE);
            view.findViewById(R.id.elnovoList).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.elnovoList).setVisibility(View.GONE);
            view.findViewById(R.id.lines).setVisibility(View.VISIBLE);
        }

        adView = view.findViewById(R.id.adView);
        // Ads load only when not purchased. Otherwise PlayerAdHideTask runs on the UI thread and
        // adView is dropped, so the pause, resume and destroy calls skip it.
        if (!ElnovoActivity.isPurchased) {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        } else {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new PlayerAdHideTask(this, 0));
                adView = null;
            }
        }
        return view;
    }

    @Override
    public final void onDestroy() {
        // Removing the ticker stops queued progress updates from running after destruction; the
        // cursor is closed last, after super.
        handler.removeCallbacks(progressTicker);
        if (adView != null) adView.destroy();
        super.onDestroy();
        cursor.close();
    }

    @Override
    public final void onPause() {
        if (adView != null) adView.pause();
        super.onPause();
    }

    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        // The order must match fontFiles, since languageId indexes both.
        int[] langIds = {R.id.malRoman, R.id.tel, R.id.tam, R.id.kan, R.id.mal, R.id.hin};
        menu.findItem(langIds[languageId]).setChecked(true);
        if (displayMode == 0){
            menu.findItem(R.id.verseView).setChecked(true);
        } else {
            menu.findItem(R.id.linesView).setChecked(true);
        }
        if (playMode == 0){
            menu.findItem(R.id.full).setChecked(true);
        } else {
            menu.findItem(R.id.oneAfter).setChecked(true);
        }
        int[] sizeIds = {R.id.small, R.id.medium, R.id.large};
        menu.findItem(sizeIds[fontSize]).setChecked(true);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (adView != null) adView.resume();
        // The label follows the player's own state, which this fragment does not track separately.
        if (player.isPlaying()) {
            playButton.setText(R.string.pause);
        } else {
            playButton.setText(R.string.play);
        }
        // setSelection, then setSelectionFromTop with offset 0, puts the saved verse at the top of
        // the list and checks it again.
        listView.setSelection(selectedVerse);
        listView.setSelectionFromTop(selectedVerse, 0);
        listView.setItemChecked(selectedVerse, true);
        progressBar.setProgress(selectedVerse);
    }
}
