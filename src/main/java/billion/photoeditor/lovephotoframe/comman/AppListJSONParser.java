/*
 * Fetches a JSON settings reply for this app over HTTP with Volley and copies its links and ad ids
 * into static fields of Common and AdsActivity. It then hands the parsed app list back to the
 * caller. The raw reply is also cached in preferences, under a key chosen by flag_exit. The
 * context passed to SelectAllApps must implement AppListListener, since every outcome ends in
 * OnAppListReceived on it. Null stands for failure, and flag_exit is passed back unchanged.
 */
package billion.photoeditor.lovephotoframe.comman;

import android.content.Context;
import android.util.Log;

import billion.photoeditor.lovephotoframe.activity.AdsActivity;
import billion.photoeditor.lovephotoframe.model.AppData;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.u.securekeys.SecureEnvironment;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppListJSONParser {

    private AppListListener objAppListListener;
    private PreferencesUtils pref;

    /**
     * Builds one AppData per array element, in array order, from its application_name,
     * application_link and icon_link strings. If any element is not an object or lacks one of
     * these keys, the whole result is null rather than a partial list. An empty array gives an
     * empty list.
     */
    public ArrayList<AppData> SetAppListPropertiesFromJSONArray(
            JSONArray jsonArray) {
        ArrayList<AppData> appLists = new ArrayList<AppData>();

        try {
            for (int i = 0; i < jsonArray.length(); i++) {

                AppData appdata = new AppData();
                appdata.setAppName(jsonArray.getJSONObject(i).getString("application_name"));
                appdata.setAppUrl(jsonArray.getJSONObject(i).getString("application_link"));
                appdata.setAppImage(jsonArray.getJSONObject(i).getString("icon_link"));
                appLists.add(appdata);
            }
        } catch (Exception ex) {

            return null;
        }

        return appLists;
    }

    public void SelectAllApps(final Context context, String listKey, final boolean flag_exit) {

        // Kept in a field so that the reply callback, which Volley runs later on the main thread,
        // can write the cache.
        pref = PreferencesUtils.getInstance(context);

        try {
            // Each call has its own queue, stopped once its one reply is delivered so that its
            // worker threads end.
            final RequestQueue requestQueue = Volley.newRequestQueue(context);
            // The URL is the stored base value, then listKey, "/" and APP_ID. For example, listKey
            // "5" gives base + "5/132".
            String url = SecureEnvironment.getString("api_splash") + listKey + "/" + Common.APP_ID;
            JsonObjectRequest req = new JsonObjectRequest(Request.Method.GET, url, new JSONObject(), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    requestQueue.stop();

                    try {

                        // The raw reply is cached before any key is read, so it is stored even
                        // when a later key turns out to be missing.
                        if (flag_exit)
                            pref.setPrefString("exit_json", response.toString());
                        else
                            pref.setPrefString("splash_json", response.toString());

                        if (response != null) {

                            // Each getString throws if its key is missing, which jumps to the
                            // catch below. Fields already set keep their new values, and the
                            // listener gets null.
                            Common.privacyPolicy = response.getString("privacy_link");
                            Common.accountLink = response.getString("ac_link");
                            AdsActivity.fnativebanner = response.getString("fbanner");
                            AdsActivity.fnative = response.getString("fnative");
                            AdsActivity.finterstitial1 = response.getString("finterstitial1");
                            AdsActivity.finterstitial2 = response.getString("finterstitial2");
                            AdsActivity.finterstitial3 = response.getString("finterstitial3");

                            AdsActivity.abanner = response.getString("gbanner");
                            AdsActivity.anative = response.getString("gnative");
                            AdsActivity.ainterstitial1 = response.getString("ginterstitial1");
                            AdsActivity.ainterstitial2 = response.getString("ginterstitial2");

                            JSONArray jsonArray = response.getJSONArray("data");

                            // getJSONArray throws rather than returning null when "data" is
                            // absent, so a missing list also lands in the catch.
                            if (jsonArray != null) {
                                objAppListListener = (AppListListener) context;
                                // The list can itself be null when an element is malformed, so the
                                // listener must also handle null on this path.
                                objAppListListener.OnAppListReceived(SetAppListPropertiesFromJSONArray(jsonArray), flag_exit);
                            }


                        } else {
                            objAppListListener = (AppListListener) context;
                            objAppListListener.OnAppListReceived(null, flag_exit);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        objAppListListener = (AppListListener) context;
                        objAppListListener.OnAppListReceived(null, flag_exit);
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    requestQueue.stop();
                    Log.e("Error", "Error: " + error.getMessage());

                    // Network errors, timeouts and HTTP error replies all end here with a null
                    // list.
                    objAppListListener = (AppListListener) context;
                    objAppListListener.OnAppListReceived(null, flag_exit);

                }
            });

            requestQueue.add(req);


        } catch (Exception ex) {
            // Failures while building the queue or request are reported the same way, with a null
            // list.
            ex.printStackTrace();
            objAppListListener = (AppListListener) context;
            objAppListListener.OnAppListReceived(null, flag_exit);
        }
    }

    public interface AppListListener {
        void OnAppListReceived(ArrayList<AppData> applist, boolean flag_exit);
    }
}
