/*
 * Shows the exit confirmation. Yes sets RESULT_OK and closes, which makes the caller finish too;
 * No just closes; and the back key is ignored, so one of the two must be chosen. A three-column
 * grid of promoted apps is filled from Common.exitAppLists, from a fresh request through
 * AppListJSONParser, or, when offline, from the exit_json preference. The connectivity receiver
 * lives from onResume to onPause.
 */
package billion.photoeditor.lovephotoframe.activity;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import billion.photoeditor.lovephotoframe.R;
import billion.photoeditor.lovephotoframe.adapter.AppListAdapter;
import billion.photoeditor.lovephotoframe.comman.AppListJSONParser;
import billion.photoeditor.lovephotoframe.comman.Common;
import billion.photoeditor.lovephotoframe.comman.NetworkChangeReceiver;
import billion.photoeditor.lovephotoframe.comman.PreferencesUtils;
import billion.photoeditor.lovephotoframe.model.AppData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExitActivity extends AppCompatActivity implements View.OnClickListener, AppListJSONParser.AppListListener {

    ImageView yesButton, noButton;
    RecyclerView appRecyclerView;
    AppListAdapter appListAdapter;
    PreferencesUtils preferencesUtils;
    AppListJSONParser appListParser;
    BroadcastReceiver networkReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_exit);

        appListParser = new AppListJSONParser();
        preferencesUtils = PreferencesUtils.getInstance(this);
        bindview();

    }

    private void bindview() {
        yesButton = findViewById(R.id.yes);
        noButton = findViewById(R.id.no);
        appRecyclerView = findViewById(R.id.rvApplist);

        yesButton.setOnClickListener(this);
        noButton.setOnClickListener(this);

        setRecyclerviewLayout();
    }

    private void setRecyclerviewLayout() {
        appRecyclerView.setHasFixedSize(true);
        // Three columns scrolling vertically. The layout manager is set once here, while
        // setRecyclerView swaps only the adapter.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);

        appRecyclerView.setLayoutManager(gridLayoutManager);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.yes:
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.no:
                finish();
                break;
        }
    }

    /**
     * Left empty, so the back key does nothing and only Yes or No closes the screen.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Not called within this class; the NetworkChangeReceiver made in onResume is given this
     * activity. When online, it requests the exit list and at once shows the stored one if it is
     * non-empty, otherwise it requests again. The reply then replaces the list in
     * OnAppListReceived.
     */
    public void setNetworkdetail() {
        if (Common.isOnline(this)) {
            requestAppListExit();
            if (Common.exitAppLists.size() > 0) {
                setRecyclerView(Common.exitAppLists);
            } else {
                requestAppListExit();
            }
        } else {
            showMoreApps();
        }
    }

    private void requestAppListExit() {
        appListParser.SelectAllApps(this, "billion_photo_editor_exit", true);
    }

    private void setRecyclerView(ArrayList<AppData> appLists) {
        appRecyclerView.setVisibility(View.VISIBLE);
        appListAdapter = new AppListAdapter(this, appLists);
        appRecyclerView.setAdapter(appListAdapter);
    }

    /**
     * Reads the exit_json preference. A missing or malformed data array prints the JSONException,
     * and the grid keeps its previous content.
     */
    private void showMoreApps() {
        String response = preferencesUtils.getPrefString("exit_json");

        if (!TextUtils.isEmpty(response)){
            try {
                // Read data from response.
                JSONObject json = new JSONObject(response);
                JSONArray jsonArray = json.getJSONArray("data");
                if (jsonArray.length() != 0){
                    ArrayList<AppData> dataList = appListParser.SetAppListPropertiesFromJSONArray(jsonArray);
                    // A list with an entry that lacks a key comes back null and stays hidden.
                    if (dataList != null)
                        setRecyclerView(dataList);
                }

            } catch (JSONException e) {e.printStackTrace();}
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        networkReceiver = new NetworkChangeReceiver(this);
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(networkReceiver);
    }

    /**
     * The isExit flag is ignored, since this screen only asks for the exit list. A null result
     * becomes an empty list, which still makes the grid visible but with no items.
     */
    @Override
    public void OnAppListReceived(ArrayList<AppData> appLists, boolean isExit) {
        if (appLists != null) {
            Common.exitAppLists = appLists;
            setRecyclerView(Common.exitAppLists);
        } else {
            Common.exitAppLists = new ArrayList<>();
            setRecyclerView(Common.exitAppLists);
        }
    }
}
