/*
 * Gives a four-colour 100x100 photo to the free-crop screen, traces a path on its image view and
 * presses done, then reads the crop back from Common.selectedBitmap. The done helper returns the
 * next activity started for a result. Each test can then also check where the crop goes and how
 * its result is handled.
 */
package billion.photoeditor.lovephotoframe;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import billion.photoeditor.lovephotoframe.activity.EditingActivity;
import billion.photoeditor.lovephotoframe.activity.FreeCropActivity;
import billion.photoeditor.lovephotoframe.comman.Common;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FreeCropActivityTest {

    private Bitmap photo;
    private FreeCropActivity activity;

    @Before
    public void setUp() {
        // Quadrants: red, green above; blue, yellow below.
        photo = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 100; x++) {
            for (int y = 0; y < 100; y++) {
                photo.setPixel(x, y, y < 50 ? (x < 50 ? Color.RED : Color.GREEN) : (x < 50 ? Color.BLUE : Color.YELLOW));
            }
        }
        Common.selectedBitmap = photo;
        activity = Robolectric.buildActivity(FreeCropActivity.class).setup().get();
    }

    private ShadowActivity.IntentForResult done() {
        activity.findViewById(R.id.done).performClick();
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    @Test
    public void aTracedTriangleKeepsWhatItEncloses() {
        ImageView view = activity.findViewById(R.id.iv_crop);
        // A closed triangle with corners (10,10), (90,10) and (10,90) in photo pixels, whose
        // bounding box is 80 by 80.
        Touch.stroke(view, Touch.onImage(view, 10, 10, 90, 10, 10, 90, 10, 10));
        ShadowActivity.IntentForResult next = done();
        assertEquals(EditingActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(101, next.requestCode);

        Bitmap cropped = Common.selectedBitmap;
        assertEquals(80, cropped.getWidth(), 1);
        assertEquals(80, cropped.getHeight(), 1);
        // Crop pixel (10,10) is photo pixel (20,20), red. Crop (55,10) is photo (65,20), green,
        // and crop (10,55) is photo (20,65), blue. Crop (75,75) is photo (85,85), which lies past
        // the hypotenuse x + y = 100 and so is transparent.
        assertEquals(Color.RED, cropped.getPixel(10, 10));
        assertEquals(Color.GREEN, cropped.getPixel(55, 10));
        assertEquals(Color.BLUE, cropped.getPixel(10, 55));
        assertEquals(0, Color.alpha(cropped.getPixel(75, 75)));
        // The photo itself is not drawn on.
        assertEquals(Color.RED, photo.getPixel(10, 10));
    }

    @Test
    public void doneWithNoTraceOrATapPassesThePhotoAndTheEditorsOkIsPassedUp() {
        ImageView view = activity.findViewById(R.id.iv_crop);
        // A single touch encloses nothing, so done hands on the untouched photo object.
        Touch.stroke(view, Touch.onImage(view, 40, 40));
        done();
        assertSame(photo, Common.selectedBitmap);

        // Rebuilding the activity checks done with no trace at all.
        setUp();
        ShadowActivity.IntentForResult next = done();
        assertSame(photo, Common.selectedBitmap);
        shadowOf(activity).receiveResult(next.intent, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
