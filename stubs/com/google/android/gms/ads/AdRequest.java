package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads class of this name (not served here): no ads are fetched or shown. */
public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
