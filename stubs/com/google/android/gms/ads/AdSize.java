package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads class of this name (not served here): no ads are fetched or shown. */
public class AdSize {

    public static final AdSize BANNER = new AdSize();
    public static final AdSize MEDIUM_RECTANGLE = new AdSize();
}
