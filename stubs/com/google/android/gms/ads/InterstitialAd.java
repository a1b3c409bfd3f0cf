package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for the Google Mobile Ads class of this name (not served here): no ads are fetched or shown. */
public class InterstitialAd {

    private final StandInAdLoad.AdListenerHolder holder = new StandInAdLoad.AdListenerHolder();

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        holder.listener = listener;
    }

    public void loadAd(AdRequest request) {
        StandInAdLoad.reportLoaded(holder);
    }

    public boolean isLoaded() {
        return holder.loaded;
    }

    public void show() {
    }
}
