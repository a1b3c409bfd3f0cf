/*
 * Shows a full-screen splash, asks AppListJSONParser for the splash app list, and opens
 * EnterActivity two seconds after the reply arrives. Replies reach OnAppListReceived, which stores
 * each list in Common according to its exit flag. An empty or null splash list also blanks every
 * ad ID in AdsActivity, which screens such as SaveWithShareActivity then treat as no ad.
 */
package billion.photoeditor.lovephotoframe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import billion.photoeditor.lovephotoframe.R;
import billion.photoeditor.lovephotoframe.comman.AppListJSONParser;
import billion.photoeditor.lovephotoframe.comman.Common;
import billion.photoeditor.lovephotoframe.model.AppData;

import java.util.ArrayList;

public class SplashScreen extends AppCompatActivity implements AppListJSONParser.AppListListener {

    private AppListJSONParser objAppListJSONParser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature and fullscreen flags are set before setView calls setContentView,
        // because requestWindowFeature throws once content exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setView();
    }

    private void setView() {
        setContentView(R.layout.spash_screen);

        objAppListJSONParser = new AppListJSONParser();

        RequestAppList(false);
    }

    /**
     * Requests only the lists still empty in Common. When both are empty, two requests go out and
     * each reply posts a delayed HomeScreen; after the first runs, finish() makes isFinishing
     * true, so the second opens nothing.
     */
    public void setNetworkdetail() {
        if (Common.isOnline(this)) {
            if (Common.exitAppLists.size() <= 0)
                RequestAppList(true);
            if (Common.splashAppLists.size()<= 0)
                RequestAppList(false);

        }
    }

    /**
     * The flag picks the request key and is passed to SelectAllApps with it; OnAppListReceived
     * files each reply under its own exit argument, splash when false and exit when true.
     */
    private void RequestAppList(boolean exit) {
        if (exit)
            objAppListJSONParser.SelectAllApps(this,"billion_photo_editor_exit", exit);
        else
            objAppListJSONParser.SelectAllApps(this, "billion_photo_editor_splash", exit);
    }

    @Override
    public void OnAppListReceived(ArrayList<AppData> appLists, boolean exit) {
        if (!exit) {
            if (appLists != null && appLists.size() > 0)
                Common.splashAppLists = appLists;
            else {
                Common.splashAppLists = new ArrayList<>();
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
            if (appLists != null && appLists.size() > 0)
                Common.exitAppLists = appLists;
            else
                Common.exitAppLists = new ArrayList<>();
        }
        // The delay runs whether or not a list arrived, so the splash always stays up for two
        // seconds after the reply. A splash closed by back, or rebuilt on rotation, opens nothing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing() && !isChangingConfigurations())
                    HomeScreen();
            }
        }, 2000);
    }

    private void HomeScreen() {
        Intent i = new Intent(SplashScreen.this, EnterActivity.class);
        // EnterActivity receives the extra "fromSplash" set to "Y"; finish removes the splash, so
        // back from EnterActivity does not return to it.
        i.putExtra("fromSplash", "Y");
        startActivity(i);
        finish();
    }
}
