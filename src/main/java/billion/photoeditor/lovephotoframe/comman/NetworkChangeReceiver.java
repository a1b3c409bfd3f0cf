/*
 * On each broadcast it receives, it asks the screen it was built with to refresh its network
 * state. Only a receiver built with a SplashScreen, EnterActivity or ExitActivity does anything.
 * One built with no arguments has a null context and ignores every broadcast.
 */
package billion.photoeditor.lovephotoframe.comman;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import billion.photoeditor.lovephotoframe.activity.EnterActivity;
import billion.photoeditor.lovephotoframe.activity.ExitActivity;
import billion.photoeditor.lovephotoframe.activity.SplashScreen;

public class NetworkChangeReceiver extends WakefulBroadcastReceiver {

    Context context;

    public NetworkChangeReceiver() {

    }

    public NetworkChangeReceiver(Context context) {
        this.context = context;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {

        // Checks this.context, the one given at construction, not the context passed to onReceive.
        if (this.context instanceof SplashScreen) {
            ((SplashScreen) this.context).setNetworkdetail();
        }

        if (this.context instanceof EnterActivity) {
            ((EnterActivity) this.context).setNetworkdetail();
        }

        if (this.context instanceof ExitActivity) {
            ((ExitActivity) this.context).setNetworkdetail();
        }
    }
}
