package com.google.android.gms.iid;

import android.content.Context;

import java.util.UUID;

/**
 * Stand-in for the Google Cloud Messaging instance id (play-services-gcm, not served here): no
 * server is asked; each token is a fresh random one.
 */
public class InstanceID {

    public static InstanceID getInstance(Context context) {
        return new InstanceID();
    }

    public String getToken(String authorizedEntity, String scope) {
        return UUID.randomUUID().toString();
    }
}
