/*
 * Builds the eraser screen from the exact intent the editing screen starts, after a 100x100 red
 * photo is set and one horizontal stroke is drawn across its middle in photo pixels. The tests
 * then check two cases. Done publishes the erased bitmap through EditingActivity.Edit_bit for the
 * editor to show, and back leaves both that field and the photo unchanged.
 */
package billion.photoeditor.lovephotoframe;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import billion.photoeditor.lovephotoframe.activity.EditingActivity;
import billion.photoeditor.lovephotoframe.activity.EraseActivity;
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
public class EraseActivityTest {

    private Bitmap photo;
    private EditingActivity editing;
    private ShadowActivity.IntentForResult eraserIntent;
    private EraseActivity eraser;

    @Before
    public void setUp() {
        photo = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        Common.selectedBitmap = photo;
        editing = Robolectric.buildActivity(EditingActivity.class).setup().get();
        editing.findViewById(R.id.ll_eraser).performClick();
        eraserIntent = shadowOf(editing).getNextStartedActivityForResult();
        // Passing the captured intent means the screen sees the same extras the editor sent.
        eraser = Robolectric.buildActivity(EraseActivity.class, eraserIntent.intent).setup().get();
        ImageView view = eraser.findViewById(R.id.iv_erase);
        // The stroke runs from (10,50) to (90,50) in photo pixel coordinates, the same pixels the
        // assertions read.
        Touch.stroke(view, Touch.onImage(view, 10, 50, 50, 50, 90, 50));
    }

    @Test
    public void doneHandsTheErasedPhotoToTheEditingScreen() {
        eraser.findViewById(R.id.done).performClick();
        assertTrue(eraser.isFinishing());
        Bitmap erased = EditingActivity.Edit_bit;
        assertEquals(0, Color.alpha(erased.getPixel(10, 50)));
        assertEquals(0, Color.alpha(erased.getPixel(50, 50)));
        assertEquals(0, Color.alpha(erased.getPixel(90, 50)));
        // Rows 45 px above and below the stroke stay red, so only a band around the stroke is
        // cleared.
        assertEquals(Color.RED, erased.getPixel(50, 5));
        assertEquals(Color.RED, erased.getPixel(50, 95));

        shadowOf(editing).receiveResult(eraserIntent.intent, shadowOf(eraser).getResultCode(), null);
        ImageView shown = editing.findViewById(R.id.iv_cropedImage);
        assertSame(erased, ((BitmapDrawable) shown.getDrawable()).getBitmap());
    }

    @Test
    public void backLeavesThePhotoAsItWas() {
        eraser.findViewById(R.id.back).performClick();
        assertTrue(eraser.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(eraser).getResultCode());
        // The field still holds the very same photo object, and its centre pixel, which lies on
        // the stroke, is still red, so back throws the erasing away.
        assertSame(photo, EditingActivity.Edit_bit);
        assertEquals(Color.RED, photo.getPixel(50, 50));
    }
}
