/*
 * Runs the whole start-up path once and prints what the home screen lists instead of asserting. A
 * local AppListServer serves the lists in the example resource folder. The test waits for the
 * splash list to fill and idles two seconds so the splash starts its next screen. That intent
 * builds EnterActivity. After a connectivity broadcast, the test waits for Common.exitAppLists to
 * have entries, stops the server and prints the rows of rv_splash.
 */
package billion.photoeditor.lovephotoframe;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import applist.AppListServer;
import billion.photoeditor.lovephotoframe.activity.EnterActivity;
import billion.photoeditor.lovephotoframe.activity.SplashScreen;
import billion.photoeditor.lovephotoframe.comman.Common;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's example: starts the app as Android would, with the app-list stand-in serving the
 * lists in src/test/resources/example. Run it with mvn -B -q test -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppListServer server = Host.server(new File(getClass().getResource("/example").toURI()));
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        Host.waitUntil(() -> Common.splashAppLists.size() > 0);
        // Two seconds is the delay SplashScreenTest pins between the reply and the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Building from the started intent carries its extras, such as fromSplash, into the home
        // screen.
        EnterActivity home = Robolectric.buildActivity(EnterActivity.class, next).setup().get();
        // Android sends a newly registered receiver the sticky connectivity broadcast.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Host.waitUntil(() -> Common.exitAppLists.size() > 0);
        // The server is stopped before printing, since the printing only reads views already
        // filled.
        server.stop();

        System.out.println("Screen reached: " + next.getComponent().getShortClassName());
        RecyclerView apps = home.findViewById(R.id.rv_splash);
        // A RecyclerView holds children only for rows it has laid out, so this prints the visible
        // rows.
        for (int i = 0; i < apps.getChildCount(); i++) {
            System.out.println("Listed app: " + ((TextView) apps.getChildAt(i).findViewById(R.id.appname)).getText());
        }
    }
}
