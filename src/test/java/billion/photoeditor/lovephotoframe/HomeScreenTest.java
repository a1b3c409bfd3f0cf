/*
 * Covers the home and exit screens: the app lists they fetch from a local server or read from
 * cached JSON in preferences, opening those apps and store pages, picking a photo for the crop
 * screen, the storage permission prompt and the banner ad. setUp serves a three-app splash list
 * and a two-app exit list from a temporary folder. It also clears the static lists and ad ids that
 * earlier tests may have filled. A connectivity broadcast starts the fetches and the replies land
 * on the main looper, so tests wait on the static lists and run frames before reading rows.
 */
package billion.photoeditor.lovephotoframe;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import applist.AppListServer;
import billion.photoeditor.lovephotoframe.activity.AdsActivity;
import billion.photoeditor.lovephotoframe.activity.EnterActivity;
import billion.photoeditor.lovephotoframe.activity.ExitActivity;
import billion.photoeditor.lovephotoframe.activity.FreeCropActivity;
import billion.photoeditor.lovephotoframe.comman.Common;
import billion.photoeditor.lovephotoframe.comman.PreferencesUtils;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();
    private AppListServer server;

    @Before
    public void setUp() throws Exception {
        // Host points the splash API property at this server, so every request in the test reaches
        // files in the temporary folder.
        server = Host.server(folder.getRoot());
        Host.list(folder.getRoot(), Host.SPLASH, Host.reply("One", "Two", "Three"));
        Host.list(folder.getRoot(), Host.EXIT, Host.reply("Four", "Five"));
        Common.splashAppLists = new ArrayList<>();
        Common.exitAppLists = new ArrayList<>();
        AdsActivity.abanner = "";
        AdsActivity.fnativebanner = "";
    }

    @After
    public void tearDown() {
        // The server is stopped after each test, and setUp starts a new one.
        server.stop();
    }

    private static void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A null active network makes the screens take their offline path and read cached JSON
        // from preferences.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    private EnterActivity homeAfterBroadcast() {
        EnterActivity home = Robolectric.buildActivity(EnterActivity.class).setup().get();
        // The broadcast triggers the connectivity handling that loads the lists, and Touch.frames
        // lets the list lay out its rows.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Touch.frames();
        return home;
    }

    private static String names(RecyclerView list) {
        StringBuilder names = new StringBuilder();
        // Only attached child views are read, so the result holds the laid-out rows in order,
        // joined by single spaces.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.append(((TextView) list.getChildAt(i).findViewById(R.id.appname)).getText()).append(' ');
        }
        return names.toString().trim();
    }

    @Test
    public void onlineTheHomeScreenListsTheAppsAndFetchesTheExitList() throws Exception {
        EnterActivity home = homeAfterBroadcast();
        // One broadcast fetches both lists, and the wait returns only once the splash list has 3
        // apps and the exit list has 2.
        Host.waitUntil(() -> Common.splashAppLists.size() == 3 && Common.exitAppLists.size() == 2);
        Touch.frames();
        RecyclerView list = home.findViewById(R.id.rv_splash);
        assertEquals("One Two Three", names(list));
        assertEquals(View.VISIBLE, home.findViewById(R.id.rlmoreappshead).getVisibility());

        list.getChildAt(1).findViewById(R.id.ll_app).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("market://details?id=Two", open.getDataString());
    }

    @Test
    public void offlineTheCachedListIsShownAndOneWithoutDataStaysHidden() throws Exception {
        offline();
        PreferencesUtils.getInstance(app).setPrefString("splash_json", Host.reply("Cached"));
        EnterActivity home = homeAfterBroadcast();
        assertEquals("Cached", names((RecyclerView) home.findViewById(R.id.rv_splash)));

        // One reply has no data array and the other lists an app without a link, and in either
        // case the list and its header stay hidden.
        for (String unusable : new String[]{"{\"ac_link\":\"x\"}", "{\"data\":[{\"application_name\":\"No link\"}]}"}) {
            PreferencesUtils.getInstance(app).setPrefString("splash_json", unusable);
            home = homeAfterBroadcast();
            assertEquals(View.GONE, home.findViewById(R.id.rv_splash).getVisibility());
            assertEquals(View.GONE, home.findViewById(R.id.rlmoreappshead).getVisibility());
        }
    }

    @Test
    public void aPickedPhotoGoesToTheCropScreen() throws Exception {
        EnterActivity home = Robolectric.buildActivity(EnterActivity.class).setup().get();
        home.findViewById(R.id.start).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        // The start button launches a chooser that carries the pick intent as its EXTRA_INTENT.
        Intent target = pick.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_PICK, target.getAction());
        assertEquals("image/*", target.getType());

        // Robolectric's MediaStore answers getBitmap with a bitmap of its own.
        Common.selectedBitmap = null;
        Uri uri = Uri.parse("content://media/external/images/media/7");
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        // The field was cleared first, so this check shows that the result handler stored a bitmap
        // for the picked image.
        assertNotNull(Common.selectedBitmap);
        ShadowActivity.IntentForResult crop = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(FreeCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(101, crop.requestCode);

        // An OK from the crop screen finishes the home screen.
        shadowOf(home).receiveResult(crop.intent, Activity.RESULT_OK, null);
        assertTrue(home.isFinishing());
    }

    @Test
    public void rateUsAndMoreAppsOpenTheirLinksOrToast() {
        Common.accountLink = "market://search?q=pub:tester";
        EnterActivity home = Robolectric.buildActivity(EnterActivity.class).setup().get();
        home.findViewById(R.id.llrateus).performClick();
        // Rate us opens the store page of the app's own package.
        assertEquals("market://details?id=billion.photoeditor.lovephotoframe", shadowOf(home).getNextStartedActivity().getDataString());
        home.findViewById(R.id.txtMore).performClick();
        assertEquals(Common.accountLink, shadowOf(home).getNextStartedActivity().getDataString());

        // With checkActivities on, starting an activity that nothing resolves throws, and the
        // screen shows this toast instead.
        shadowOf(app).checkActivities(true);
        home.findViewById(R.id.txtMore).performClick();
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void storagePermissionIsAskedAgainWhenDeniedButNotAfterDontAskAgain() {
        EnterActivity home = Robolectric.buildActivity(EnterActivity.class).setup().get();
        String permission = Manifest.permission.READ_EXTERNAL_STORAGE;
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(permission, request.requestedPermissions[0]);
        // With rationale on, a denial counts as a plain refusal and the screen asks again, so a
        // new request object appears.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        home.onRequestPermissionsResult(request.requestCode, new String[]{permission}, new int[]{PackageManager.PERMISSION_DENIED});
        ShadowActivity.PermissionsRequest again = shadowOf(home).getLastRequestedPermission();
        assertNotSame(request, again);
        assertEquals(permission, again.requestedPermissions[0]);

        // Without rationale the user has chosen not to be asked again, so no new request is made
        // and the last one stays the same.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(permission, false);
        home.onRequestPermissionsResult(again.requestCode, new String[]{permission}, new int[]{PackageManager.PERMISSION_DENIED});
        assertSame(again, shadowOf(home).getLastRequestedPermission());
    }

    @Test
    public void backAsksOnTheExitScreen() throws Exception {
        EnterActivity home = Robolectric.buildActivity(EnterActivity.class).setup().get();
        home.onBackPressed();
        ShadowActivity.IntentForResult exit = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(101, exit.requestCode);

        ExitActivity no = Robolectric.buildActivity(ExitActivity.class, exit.intent).setup().get();
        // Back alone does not leave the exit screen. Only the no button does, with
        // RESULT_CANCELED.
        no.onBackPressed();
        assertFalse(no.isFinishing());
        no.findViewById(R.id.no).performClick();
        assertTrue(no.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(no).getResultCode());

        ExitActivity yes = Robolectric.buildActivity(ExitActivity.class, exit.intent).setup().get();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Host.waitUntil(() -> Common.exitAppLists.size() == 2);
        Touch.frames();
        assertEquals("Four Five", names((RecyclerView) yes.findViewById(R.id.rvApplist)));
        yes.findViewById(R.id.yes).performClick();
        // The yes result is passed to the home screen, which then finishes.
        shadowOf(home).receiveResult(exit.intent, shadowOf(yes).getResultCode(), null);
        assertTrue(home.isFinishing());

        offline();
        // Offline, a new exit screen shows the cached exit_json list instead of fetching.
        PreferencesUtils.getInstance(app).setPrefString("exit_json", Host.reply("Cached"));
        ExitActivity cached = Robolectric.buildActivity(ExitActivity.class).setup().get();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Touch.frames();
        assertEquals("Cached", names((RecyclerView) cached.findViewById(R.id.rvApplist)));
    }

    @Test
    public void theBannerIsShownOnlyWithAnAdId() {
        LinearLayout ads = homeAfterBroadcast().findViewById(R.id.llAdView);
        // With an empty banner id no ad view is added, and after one is set an AdView becomes the
        // first child.
        assertEquals(0, ads.getChildCount());
        AdsActivity.abanner = "gbanner-id";
        ads = homeAfterBroadcast().findViewById(R.id.llAdView);
        assertTrue(ads.getChildAt(0) instanceof AdView);
    }
}
