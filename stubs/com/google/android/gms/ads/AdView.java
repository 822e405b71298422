package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/** Stand-in for the Google Mobile Ads SDK class of this name: no ad server is reached. */
public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** With no ad to fetch, a loaded banner is a plain solid bar. */
    public void loadAd(AdRequest request) {
        setBackgroundColor(Color.LTGRAY);
        // Unlike the SDK's, this loadAd also makes the view visible.
        setVisibility(VISIBLE);
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        setBackground(null);
    }
}
