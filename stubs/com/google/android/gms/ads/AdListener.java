package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads class of this name (not served here): no ads are fetched or shown. */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }
}
