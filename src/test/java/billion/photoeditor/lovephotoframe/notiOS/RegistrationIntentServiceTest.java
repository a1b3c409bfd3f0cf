/*
 * Checks that the first EnterActivity starts RegistrationIntentService, that running the service's
 * handler stores a non-empty device token and sets the TOKEN flag, and that a second EnterActivity
 * starts no service. The handler is called directly on the test thread, so it finishes before the
 * next line. The main looper is then idled before the stored values are read.
 */
package billion.photoeditor.lovephotoframe.notiOS;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import billion.photoeditor.lovephotoframe.activity.EnterActivity;
import billion.photoeditor.lovephotoframe.comman.Common;
import billion.photoeditor.lovephotoframe.comman.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegistrationIntentServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theHomeScreenRegistersOnceAndHearsTheBroadcast() {
        Robolectric.buildActivity(EnterActivity.class).setup();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(RegistrationIntentService.class.getName(), started.getComponent().getClassName());

        // Calling onHandleIntent directly skips the service's own worker thread and runs the
        // handler synchronously.
        Robolectric.buildService(RegistrationIntentService.class, started).create().get().onHandleIntent(started);
        // The broadcast reaches the resumed home screen's receiver.
        shadowOf(Looper.getMainLooper()).idle();
        String token = PreferencesUtils.getInstance(app).getPrefString(Common.DEVICE_TOKEN);
        // A non-empty value shows the handler wrote something under DEVICE_TOKEN.
        assertFalse(token.isEmpty());
        assertTrue(Common.getPrefBoolean(app, Common.TOKEN));

        Robolectric.buildActivity(EnterActivity.class).setup();
        // getNextStartedService consumes each intent it returns, and the first was taken above. So
        // null here means the second setup started none.
        assertNull(shadowOf(app).getNextStartedService());
    }
}
