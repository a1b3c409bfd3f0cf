package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for the Google Mobile Ads class of this name (not served here): no ads are fetched or shown. */
public class AdView extends FrameLayout {

    private final StandInAdLoad.AdListenerHolder holder = new StandInAdLoad.AdListenerHolder();

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        holder.listener = listener;
    }

    public void loadAd(AdRequest request) {
        StandInAdLoad.reportLoaded(holder);
    }
}
