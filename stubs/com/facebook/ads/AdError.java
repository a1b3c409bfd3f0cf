package com.facebook.ads;

/** Stand-in for the Facebook Audience Network class of this name (not served here): the stand-in ads never fail, so none is made. */
public class AdError {

    private String errorMessage;

    public String getErrorMessage() {
        return errorMessage;
    }
}
