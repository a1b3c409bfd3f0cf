/*
 * Holds app-wide constants and shared mutable static state: preference keys, the app id used in
 * request URLs, links and app lists filled in from the server, and the bitmap being edited. It
 * also has small helpers for connectivity, installed-package checks, boolean preferences and
 * mapping view points to bitmap pixels. Both preference helpers use one file named by the app_name
 * string resource, so a value written by one is read by the other.
 */
package billion.photoeditor.lovephotoframe.comman;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ImageView;

import billion.photoeditor.lovephotoframe.R;
import billion.photoeditor.lovephotoframe.model.AppData;

import java.util.ArrayList;

public class Common {

    public static String DEVICE_ID = "DEVICE_ID";
    public static final String APP_ID = "132";
    public static final String TOKEN = "token";
    public static final String DEVICE_TOKEN = "device_token";
    public static final String SENT_TOKEN_TO_SERVER = "sentTokenToServer";
    public static final String REGISTRATION_COMPLETE = "registrationComplete";
    public static String app_name = "Pre Wedding Photo Editor";
    public static String privacyPolicy;
    public static String accountLink;
    /**
     * These start empty rather than null, so they can be read before any server list has been
     * stored.
     */
    public static ArrayList<AppData> splashAppLists = new ArrayList<AppData>();
    public static ArrayList<AppData> exitAppLists = new ArrayList<AppData>();
    public static Bitmap selectedBitmap;
    public static String storeLink = "https://play.google.com/store/apps/details?id=billion.photoeditor.lovephotoframe";

    /**
     * True only when there is an active network that is connected or connecting, and the mobile or
     * Wi-Fi network also reports connected or connecting. An active network of any other type
     * alone gives false.
     */
    public static boolean isOnline(Context context) {
        boolean result = false;
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            NetworkInfo wifi = cm
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobile = cm
                    .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            if (mobile != null && mobile.isConnectedOrConnecting() || (wifi != null && wifi.isConnectedOrConnecting()))
                result = true;
        }
        return result;
    }

    public static boolean isAppInstalled(Context context, String packagename) {
        try {
            // Flag 0 asks for no extra data. Only whether the lookup throws matters here.
            context.getPackageManager().getApplicationInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Returns false both for a null context and for a key that was never written.
     */
    public static boolean getPrefBoolean(Context context, String key) {
        if (context != null) {
            SharedPreferences settings = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
            return settings.getBoolean(key, false);
        }
        return false;
    }

    public static void setPrefBoolean(Context context, String key, boolean value) {
        SharedPreferences settings = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(key, value);
        // commit writes synchronously, so the caller waits until the value is saved.
        editor.commit();
    }

    /**
     * Maps a point on an ImageView, in place, into the pixels of the bitmap it shows, and gives
     * the view-to-bitmap matrix it used.
     */
    public static Matrix toImagePixels(ImageView view, float[] point) {
        Matrix inverse = new Matrix();
        // If the image matrix cannot be inverted, invert returns false and leaves inverse as
        // identity, so the point stays unchanged. For example, with a matrix that scales by 2 and
        // shifts by 10, view point (30, 50) maps to pixel (10, 20).
        view.getImageMatrix().invert(inverse);
        inverse.mapPoints(point);
        return inverse;
    }
}
