package com.facebook.ads;

/** Stand-in for the Facebook Audience Network class of this name (not served here): no ads are fetched or shown. */
public interface Ad {
}
