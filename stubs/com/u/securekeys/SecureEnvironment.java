package com.u.securekeys;

/**
 * Stand-in for the hidden-key library: the app's keys are not decoded here. getString returns the
 * Java system property of the same name, so a run points a key such as api_splash at this machine.
 */
public final class SecureEnvironment {

    private SecureEnvironment() {
    }

    public static String getString(String key) {
        return System.getProperty(key);
    }
}
