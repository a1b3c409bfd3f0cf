package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for the Google Mobile Ads class of this name (not served here): no ads are fetched or shown. */
class AdLoader {

    /** Reports loaded on the main looper, as the real network answers later. */
    static void reportLoaded(final AdListenerHolder holder) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                holder.loaded = true;
                if (holder.listener != null) {
                    holder.listener.onAdLoaded();
                }
            }
        });
    }

    static class AdListenerHolder {
        AdListener listener;
        boolean loaded;
    }
}
