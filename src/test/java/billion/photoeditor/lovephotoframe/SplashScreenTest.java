/*
 * Drives SplashScreen under Robolectric against a local AppListServer and checks what it does with
 * the list reply: the ad ids and links it copies into static fields, the app rows, the raw JSON it
 * saves, and the timed start of EnterActivity. Those static fields outlive an activity, so setUp
 * resets them before each test. Each start then blocks until AdsActivity.fnative leaves the
 * "unset" marker, the sign that the reply has been handled. The server is stopped after every
 * test.
 */
package billion.photoeditor.lovephotoframe;

import android.content.Intent;
import android.os.Looper;

import applist.AppListServer;
import billion.photoeditor.lovephotoframe.activity.AdsActivity;
import billion.photoeditor.lovephotoframe.activity.EnterActivity;
import billion.photoeditor.lovephotoframe.activity.SplashScreen;
import billion.photoeditor.lovephotoframe.comman.Common;
import billion.photoeditor.lovephotoframe.comman.PreferencesUtils;

import java.time.Duration;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private AppListServer server;

    @Before
    public void setUp() throws Exception {
        server = Host.server(folder.getRoot());
        // A fresh list means get(1) can only see rows from this test's reply.
        Common.splashAppLists = new ArrayList<>();
        // "unset" is a marker that no reply produces, and startAndWaitForReply waits for it to
        // change, so it has to be set again before every start.
        AdsActivity.fnative = "unset";
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private SplashScreen startAndWaitForReply() throws Exception {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Both outcomes change fnative: a filled reply sets it to an id and an empty or failed one
        // sets it to "". Either way this wait returns.
        Host.waitUntil(() -> !"unset".equals(AdsActivity.fnative));
        return splash;
    }

    @Test
    public void startReachesHomeTwoSecondsAfterTheReplyAndKeepsItsIds() throws Exception {
        String reply = Host.reply("One", "Two");
        Host.list(folder.getRoot(), Host.SPLASH, reply);
        SplashScreen splash = startAndWaitForReply();

        assertEquals("fnative-id", AdsActivity.fnative);
        assertEquals("gbanner-id", AdsActivity.abanner);
        assertEquals("market://search?q=pub:tester", Common.accountLink);
        assertEquals("http://127.0.0.1/privacy", Common.privacyPolicy);
        // Index 1 holds "Two", the second name given, so the rows keep the reply's order.
        assertEquals("Two", Common.splashAppLists.get(1).getAppName());
        // The exact reply string is stored, not a re-encoded copy.
        assertEquals(reply, PreferencesUtils.getInstance(RuntimeEnvironment.getApplication()).getPrefString("splash_json"));

        // The 1900 ms and then 100 ms steps pin the next screen to the 2000 ms mark: no intent at
        // 1900, one at 2000.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(EnterActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("Y", home.getStringExtra("fromSplash"));
    }

    @Test
    public void anEmptyOrFailedReplyTurnsEveryAdIdOff() throws Exception {
        Host.list(folder.getRoot(), Host.SPLASH, Host.reply());
        startAndWaitForReply();
        // Host.reply() with no names still counts as handled, and it clears every ad id.
        assertEquals("", AdsActivity.fnative);
        assertEquals("", AdsActivity.abanner);
        assertEquals("", AdsActivity.ainterstitial2);

        // No list for the key: the stand-in answers 404.
        folder.getRoot().listFiles()[0].delete();
        // Reset, or the second wait would return at once on the "" left by the first run.
        AdsActivity.fnative = "unset";
        // A non-empty value proves that the failed reply clears an id and does not just leave it
        // untouched.
        AdsActivity.finterstitial1 = "x";
        startAndWaitForReply();
        assertEquals("", AdsActivity.fnative);
        assertEquals("", AdsActivity.finterstitial1);
    }
}
