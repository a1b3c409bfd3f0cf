package billion.photoeditor.lovephotoframe.notiOS;

import android.app.IntentService;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import billion.photoeditor.lovephotoframe.comman.Common;
import billion.photoeditor.lovephotoframe.comman.PreferencesUtils;

import com.google.android.gms.iid.InstanceID;

/**
 * Takes a push registration token, keeps it, marks registration done so later launches skip it,
 * and tells the app through a local broadcast.
 */
public class RegistrationIntentService extends IntentService {

    public RegistrationIntentService() {
        super("RegistrationIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String token = InstanceID.getInstance(this).getToken(getPackageName(), "GCM");
        PreferencesUtils.getInstance(this).setPrefString(Common.DEVICE_TOKEN, token);
        Common.setPrefBoolean(this, Common.TOKEN, true);
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(Common.REGISTRATION_COMPLETE));
    }
}
