/*
 * Drives the photo-editing screen under Robolectric with clicks and synthetic touches on its main
 * frame, then checks view transforms, list highlights, started activities and static results.
 * setUp stores a 40x60 red photo in Common.selectedBitmap and resets the static background index,
 * then builds a fresh activity, because static fields outlive a single test. The row helper opens
 * a list and lets frames run so its rows exist before a test clicks them. The result test walks
 * the done and eraser round trips in order.
 */
package billion.photoeditor.lovephotoframe;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import billion.photoeditor.lovephotoframe.activity.EditingActivity;
import billion.photoeditor.lovephotoframe.activity.EditingActivity1;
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
public class EditingActivityTest {

    private EditingActivity activity;
    private FrameLayout frame;
    private ImageView photo;

    @Before
    public void setUp() {
        Common.selectedBitmap = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
        Common.selectedBitmap.eraseColor(Color.RED);
        // bgpos is static, so a value left behind by the background test would otherwise change
        // which row starts highlighted.
        EditingActivity.bgpos = 0;
        activity = Robolectric.buildActivity(EditingActivity.class).setup().get();
        frame = activity.findViewById(R.id.mainframe);
        photo = activity.findViewById(R.id.iv_cropedImage);
    }

    private View row(int list, int position) {
        // Clicking the matching toolbar button shows the list, and Touch.frames lets layout run,
        // because findViewHolderForAdapterPosition returns null for rows that are not yet laid
        // out.
        activity.findViewById(list == R.id.rv_bg ? R.id.ll_bg : R.id.ll_bike).performClick();
        Touch.frames();
        return ((RecyclerView) activity.findViewById(list)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static int colorOf(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void oneFingerDragsThePhotoAndTwoPinchIt() {
        // The stroke runs from (100,100) to (130,150), so the asserted translation of 30, 50 is
        // the difference between its first and last points.
        Touch.stroke(frame, 100, 100, 110, 120, 130, 150);
        assertEquals(30, photo.getTranslationX(), 0.01);
        assertEquals(50, photo.getTranslationY(), 0.01);

        Touch.send(frame, MotionEvent.ACTION_DOWN, 150, 150);
        // The second finger starts 50 px from the first. Moving it to 250 doubles the span to 100,
        // giving scale 2, and moving it to 175 leaves 25, half the starting span, giving 0.5.
        Touch.send(frame, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 150, 150, 200, 150);
        Touch.send(frame, MotionEvent.ACTION_MOVE, 150, 150, 250, 150);
        assertEquals(2, photo.getScaleY(), 0.01);
        Touch.send(frame, MotionEvent.ACTION_MOVE, 150, 150, 175, 150);
        assertEquals(0.5, photo.getScaleX(), 0.01);
        // The pinch leaves the earlier drag alone, so the translation from the one-finger stroke
        // survives.
        assertEquals(30, photo.getTranslationX(), 0.01);
    }

    @Test
    public void aBackgroundTapShowsItAndMovesTheHighlight() {
        row(R.id.rv_bg, 3).findViewById(R.id.iv_bgitem).performClick();
        Touch.frames();
        assertEquals(3, EditingActivity.bgpos);
        ImageView background = activity.findViewById(R.id.iv_background);
        assertEquals(R.drawable.b4, shadowOf(background.getDrawable()).getCreatedFromResId());
        RecyclerView list = activity.findViewById(R.id.rv_bg);
        // The tapped row turns white and row 0, the previous selection, goes back to the dark
        // background.
        assertEquals(Color.WHITE, colorOf(list.findViewHolderForAdapterPosition(3).itemView));
        assertEquals(Color.parseColor("#ef000000"), colorOf(list.findViewHolderForAdapterPosition(0).itemView));
    }

    @Test
    public void aBikeTapShowsItAndTouchThenMovesTheBike() {
        row(R.id.rv_bike, 1).findViewById(R.id.iv_bgitem).performClick();
        ImageView bike = activity.findViewById(R.id.iv_bikeImage);
        assertEquals(R.drawable.bike2, shadowOf(bike.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, activity.findViewById(R.id.rv_bike).getVisibility());

        // Once a bike is picked, a one-finger drag moves the bike by 40 and leaves the photo where
        // it was.
        Touch.stroke(frame, 100, 100, 140, 100);
        assertEquals(40, bike.getTranslationX(), 0.01);
        assertEquals(0, photo.getTranslationX(), 0.01);
    }

    @Test
    public void flipMirrorsAndASecondFlipRestoresKeepingTheZoom() {
        activity.findViewById(R.id.ll_flip).performClick();
        assertEquals(-1, photo.getScaleX(), 0);
        activity.findViewById(R.id.ll_flip).performClick();
        assertEquals(1, photo.getScaleX(), 0);

        Touch.send(frame, MotionEvent.ACTION_DOWN, 100, 150);
        Touch.send(frame, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 150, 250, 150);
        // The span goes from 150 to 90, so the scale is 90/150 = 0.6, and the flips below change
        // only the sign of scaleX.
        Touch.send(frame, MotionEvent.ACTION_MOVE, 100, 150, 190, 150);
        assertEquals(0.6, photo.getScaleY(), 0.01);
        activity.findViewById(R.id.ll_flip).performClick();
        assertEquals(-photo.getScaleY(), photo.getScaleX(), 0);
        activity.findViewById(R.id.ll_flip).performClick();
        assertEquals(photo.getScaleY(), photo.getScaleX(), 0);
    }

    @Test
    public void doneSnapshotsTheFrameAndResultsAreHandled() {
        ShadowActivity shadow = shadowOf(activity);
        activity.findViewById(R.id.ll_done).performClick();
        ShadowActivity.IntentForResult next = shadow.getNextStartedActivityForResult();
        assertEquals(EditingActivity1.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(101, next.requestCode);
        // The snapshot handed on in editedbitmap has exactly the frame's size.
        assertEquals(frame.getWidth(), EditingActivity.editedbitmap.getWidth());
        assertEquals(frame.getHeight(), EditingActivity.editedbitmap.getHeight());

        activity.findViewById(R.id.ll_eraser).performClick();
        ShadowActivity.IntentForResult eraser = shadow.getNextStartedActivityForResult();
        assertEquals(105, eraser.requestCode);
        // Edit_bit is filled before the result arrives, as the eraser screen would do, so the
        // result handler has a bitmap to show.
        EditingActivity.Edit_bit = Bitmap.createBitmap(5, 5, Bitmap.Config.ARGB_8888);
        shadow.receiveResult(eraser.intent, Activity.RESULT_OK, null);
        assertSame(EditingActivity.Edit_bit, ((BitmapDrawable) photo.getDrawable()).getBitmap());

        // An OK from the second editor finishes this screen and passes OK up.
        shadow.receiveResult(next.intent, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
    }
}
