/*
 * Runs the home screen. Its buttons pick a photo for cropping, open the saved-creations gallery,
 * the store page, the privacy page and a more-apps link, and it shows a banner ad and a horizontal
 * strip of promoted apps. Promoted-app lists come back through AppListJSONParser into
 * OnAppListReceived, which keeps them in Common's static splash and exit lists; ExitActivity also
 * reads the exit list. When offline, the strip is built from JSON cached in preferences. The
 * network and registration receivers are registered in onResume and released in onPause. Back
 * opens ExitActivity for a result, and an OK result under request code 101 finishes this screen.
 */
package billion.photoeditor.lovephotoframe.activity;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import billion.photoeditor.lovephotoframe.R;
import billion.photoeditor.lovephotoframe.adapter.AppListAdapter;
import billion.photoeditor.lovephotoframe.comman.AppListJSONParser;
import billion.photoeditor.lovephotoframe.comman.Common;
import billion.photoeditor.lovephotoframe.comman.NetworkChangeReceiver;
import billion.photoeditor.lovephotoframe.comman.PreferencesUtils;
import billion.photoeditor.lovephotoframe.model.AppData;
import billion.photoeditor.lovephotoframe.notiOS.RegistrationIntentService;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements AppListListener so that SelectAllApps can hand its results back here, with the isExit
 * flag saying which of the two lists has arrived.
 */
public class EnterActivity extends AppCompatActivity implements AppListJSONParser.AppListListener {
    ImageView startButton;
    LinearLayout rateUsLayout, privacyLayout, adContainer;
    TextView moreAppsText;
    RelativeLayout moreAppsLayout;
    private ImageView album;
    RecyclerView splashRecyclerView;
    private AppListJSONParser objAppListJSONParser;
    private AppListAdapter appListAdapter;
    private PreferencesUtils pref;
    private BroadcastReceiver mRegistrationBroadcastReceiver;
    private BroadcastReceiver mNetworkBroadcastReceiver;
    /**
     * PICK_IMAGE_REQUEST and MY_REQUEST_CODE are both 1 without clashing: one is matched in
     * onActivityResult and the other in onRequestPermissionsResult, which are separate callbacks.
     */
    private int PICK_IMAGE_REQUEST = 1;
    private static final int MY_REQUEST_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_enter);

        // The Facebook interstitial is loaded only when the caller passed fromSplash as "Y". The
        // null test comes first because getStringExtra returns null when the extra is absent, and
        // calling equals on that would throw.
        if (getIntent().getStringExtra("fromSplash") != null && getIntent().getStringExtra("fromSplash").equals("Y")) {
            if (AdsActivity.finterstitial3 != null && !AdsActivity.finterstitial3.equals("")) {
                AdsActivity.onLoadinterstitialFBAd(EnterActivity.this);
            }
        }

        objAppListJSONParser = new AppListJSONParser();
        pref = PreferencesUtils.getInstance(this);
        // Only logs. It is registered with LocalBroadcastManager for Common.REGISTRATION_COMPLETE
        // in onResume and removed in onPause.
        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.e("GCM TAG", "Registration complete");
            }
        };
        GCM_Notification();
        splashRecyclerView = findViewById(R.id.rv_splash);
        moreAppsLayout = findViewById(R.id.rlmoreappshead);
        startButton = findViewById(R.id.start);
        album = findViewById(R.id.album);
        rateUsLayout = findViewById(R.id.llrateus);
        privacyLayout = findViewById(R.id.llprivacy);

        moreAppsText = findViewById(R.id.txtMore);
        adContainer = findViewById(R.id.llAdView);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen image comes back to onActivityResult under PICK_IMAGE_REQUEST, which
                // decodes it and then opens FreeCropActivity.
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_PICK);
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE_REQUEST);
            }
        });
        album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gallery is started first and the interstitial is shown over it. Here the
                // Facebook unit wins when both are set, which is the reverse of the order used
                // after picking a photo.
                startActivity(new Intent(EnterActivity.this, MyCreationActivity.class));
                if (AdsActivity.finterstitial1 != null && !AdsActivity.finterstitial1.equals("")) {
                    AdsActivity.showFbinterstitialAd1();
                    return;
                } else if (AdsActivity.ainterstitial1 != null && !AdsActivity.ainterstitial1.equals("")) {
                    AdsActivity.showinterstitialAd1();
                }
            }
        });
        rateUsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoStore();
            }
        });
        privacyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(EnterActivity.this, PivacyPolicyActivity.class));
            }
        });
        moreAppsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreapp();
            }
        });
        // Runs last in onCreate. showPermission asks for storage read access only on API 23 and
        // later, since older versions grant it at install time.
        showPermission();
    }

    /**
     * Starts RegistrationIntentService only while the Common.TOKEN preference reads false, so the
     * service is started on each creation of this screen until that flag becomes true.
     */
    private void GCM_Notification() {
        boolean isTokenSend = Common.getPrefBoolean(this, Common.TOKEN);
        if (!isTokenSend) {
            Intent in = new Intent(this, RegistrationIntentService.class);
            startService(in);
        }
    }

    /**
     * The isExit flag picks the list key and is passed on, so OnAppListReceived can tell which
     * list it is receiving.
     */
    private void RequestAppList(boolean isExit) {
        if (isExit) {
            objAppListJSONParser.SelectAllApps(this, "billion_photo_editor_exit", isExit);
        } else {
            objAppListJSONParser.SelectAllApps(this, "billion_photo_editor_splash", isExit);
        }
    }

    private void showPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, MY_REQUEST_CODE);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // A denial shows the request again at once, unless the user chose not to be asked again:
        // then the system would deny at once and the requests would never end.
        if (requestCode == MY_REQUEST_CODE) {
            // An interrupted request delivers empty results
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                if (checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        && shouldShowRequestPermissionRationale(android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    requestPermissions(new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, MY_REQUEST_CODE);
                }
            }
        }
    }

    /**
     * Opens this app's own store page through the market: scheme. If no app can handle it, the
     * launch throws ActivityNotFoundException, which is turned into a toast.
     */
    public void gotoStore() {
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent in = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(in);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Common.accountLink may already have been replaced by the ac_link value of the cached splash
     * JSON in showMoreApps.
     */
    private void moreapp() {
        Uri uri = Uri.parse(Common.accountLink);
        Intent in = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(in);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Not called within this class; the NetworkChangeReceiver registered in onResume is given this
     * activity. When online, it shows the AdMob banner if abanner is set, otherwise the Facebook
     * native banner. It then requests the splash list, requests the exit list while that list is
     * empty, and fills the strip from the cached splash list or requests it again. When offline it
     * falls back to showMoreApps.
     */
    public void setNetworkdetail() {
        if (Common.isOnline(this)) {
            if (AdsActivity.abanner != null && !AdsActivity.abanner.equals("")) {
                AdView adView = new AdView(this);
                adView.setAdSize(AdSize.BANNER);
                adView.setAdUnitId(AdsActivity.abanner);
                if (adContainer != null) {
                    // Clearing the container first means a repeated call swaps in a new banner
                    // instead of stacking a second one.
                    adContainer.removeAllViews();
                }
                adContainer.addView(adView);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
                // The listener only logs a successful load or the error code; the other callbacks
                // are left empty.
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        Log.e("Ad TAG", "The banner loaded.");
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        Log.e("Ad TAG", "The banner wasn't loaded yet, Error Code : " + errorCode);
                    }

                    @Override
                    public void onAdOpened() {
                        //Ad content has opened
                    }

                    @Override
                    public void onAdClosed() {
                        //User return to the app
                    }

                    @Override
                    public void onAdLeftApplication() {
                        // The user has left the app
                    }
                });
            } else if (AdsActivity.fnativebanner != null && !AdsActivity.fnativebanner.equals("")) {
                AdsActivity.showNativeBanner(EnterActivity.this, adContainer);
            }
            RequestAppList(false);
            if (Common.exitAppLists.size() <= 0) {
                RequestAppList(true);
            }
            if (Common.splashAppLists.size() > 0) {
                setRecyclerView(Common.splashAppLists);
            } else {
                RequestAppList(false);
            }
        } else {
            showMoreApps();
        }
    }

    /**
     * Offline fallback built from the splash_json preference. A non-empty ac_link or privacy_link
     * replaces Common.accountLink or Common.privacyPolicy, and the data array feeds the strip. A
     * missing or malformed data array raises JSONException, which is printed, and the strip stays
     * as it was. An empty array shows nothing.
     */
    private void showMoreApps() {
        String response = pref.getPrefString("splash_json");

        if (!TextUtils.isEmpty(response)) {
            try {
                // Read data from response.
                JSONObject json = new JSONObject(response);
                if (json.optString("ac_link") != null && !TextUtils.isEmpty(json.optString("ac_link"))) {
                    Common.accountLink = json.optString("ac_link");
                }
                if (json.optString("privacy_link") != null && !TextUtils.isEmpty(json.optString("privacy_link"))) {
                    Common.privacyPolicy = json.optString("privacy_link");
                }
                JSONArray jsonArray = json.getJSONArray("data");
                if (jsonArray.length() != 0) {
                    ArrayList<AppData> dataList = objAppListJSONParser.SetAppListPropertiesFromJSONArray(jsonArray);
                    // A list with an entry that lacks a key comes back null and stays hidden.
                    if (dataList != null)
                        setRecyclerView(dataList);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each call builds a fresh horizontal layout manager and adapter over the given list and makes
     * the strip and its heading visible, even for an empty list. OnAppListReceived hides the
     * heading again in that case.
     */
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    private void setRecyclerView(ArrayList<AppData> splashLists) {
        splashRecyclerView.setVisibility(View.VISIBLE);
        moreAppsLayout.setVisibility(View.VISIBLE);

        splashRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        appListAdapter = new AppListAdapter(this, splashLists);
        splashRecyclerView.setAdapter(appListAdapter);

    }

    /**
     * A new NetworkChangeReceiver is registered on every resume and unregistered in onPause, so
     * these two calls must stay paired. Otherwise a pause would unregister a receiver that was
     * never registered. Interstitial 1 is prepared for each network whose unit id is set.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mNetworkBroadcastReceiver = new NetworkChangeReceiver(this);
        registerReceiver(mNetworkBroadcastReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        LocalBroadcastManager.getInstance(this).registerReceiver(
                mRegistrationBroadcastReceiver, new IntentFilter(Common.REGISTRATION_COMPLETE));
        if (AdsActivity.finterstitial1 != null && !AdsActivity.finterstitial1.equals("")) {
            AdsActivity.initFBInterstitial1(EnterActivity.this);
        }
        if (AdsActivity.ainterstitial1 != null && !AdsActivity.ainterstitial1.equals("")) {
            AdsActivity.initinterstitialAd1(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(mNetworkBroadcastReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);

    }

    /**
     * A non-empty splash list is stored and shown. A null or empty one stores an empty list, hides
     * the heading and sets the nine AdsActivity unit ids listed to the empty string. Every later
     * check for a non-empty id then skips its ad; for example, setNetworkdetail then shows no
     * banner at all. For the exit list, the result (or an empty list for null or empty) is only
     * stored, for ExitActivity to read.
     */
    @Override
    public void OnAppListReceived(ArrayList<AppData> appLists, boolean isExit) {
        if (!isExit) {
            if (appLists != null && appLists.size() > 0) {
                Common.splashAppLists = appLists;
                setRecyclerView(Common.splashAppLists);
                moreAppsLayout.setVisibility(View.VISIBLE);
            } else {
                Common.splashAppLists = new ArrayList<>();
                setRecyclerView(Common.splashAppLists);
                moreAppsLayout.setVisibility(View.GONE);
                AdsActivity.fnativebanner = "";
                AdsActivity.fnative = "";
                AdsActivity.finterstitial1 = "";
                AdsActivity.finterstitial2 = "";
                AdsActivity.finterstitial3 = "";
                AdsActivity.anative = "";
                AdsActivity.abanner = "";
                AdsActivity.ainterstitial1 = "";
                AdsActivity.ainterstitial2 = "";
            }
        } else {
            if (appLists != null && appLists.size() > 0) {
                Common.exitAppLists = appLists;
            } else {
                Common.exitAppLists = new ArrayList<>();
            }
        }
    }

    /**
     * Back does not close the screen directly. ExitActivity returns RESULT_OK only when the user
     * confirms, and onActivityResult then finishes this screen.
     */
    @Override
    public void onBackPressed() {
        startActivityForResult(new Intent(EnterActivity.this, ExitActivity.class), 101);
    }

    /**
     * Only RESULT_OK is acted on. Code 101 finishes this screen, and since FreeCropActivity is
     * also started with 101, an OK result from cropping closes it too. A picked image is decoded
     * at full size into the shared Common.selectedBitmap before cropping opens. An IOException is
     * printed, and nothing opens.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 101) {
                finish();
            } else if (requestCode == PICK_IMAGE_REQUEST) {
                if (data != null && data.getData() != null) {
                    Uri filePath = data.getData();
                    try {
                        Common.selectedBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), filePath);
                        startActivityForResult(new Intent(EnterActivity.this, FreeCropActivity.class), 101);
                        if (AdsActivity.ainterstitial1 != null && !AdsActivity.ainterstitial1.equals("")) {
                            AdsActivity.showinterstitialAd1();
                        } else if (AdsActivity.finterstitial1 != null && !AdsActivity.finterstitial1.equals("")) {
                            AdsActivity.showFbinterstitialAd1();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Releases both Facebook interstitials held by AdsActivity before the activity is torn down.
     */
    @Override
    protected void onDestroy() {
        AdsActivity.destroyFbinterstitialAd1();
        AdsActivity.destroyonLoadFbinterstitialAd();
        super.onDestroy();
    }
}
