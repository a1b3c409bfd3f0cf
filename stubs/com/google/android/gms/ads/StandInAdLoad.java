package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/** Part of the Google Mobile Ads stand-in (not served here): the shared "loaded" report; no ads are fetched or shown. */
class StandInAdLoad {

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
