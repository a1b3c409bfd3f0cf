/*
 * Robolectric tests for EditingActivity1. Each test builds the screen over a 100x100 bitmap of one
 * colour, drives it by clicks on tool buttons and list rows, and checks the saved JPEG, the views
 * and the statics. setUp resets the statics the screen reads, because they outlive an activity; an
 * empty finterstitial2 keeps the ad code off. row opens a tool's list and returns a row's view,
 * and saveAndReadCentre saves and reads the written file back.
 */
package billion.photoeditor.lovephotoframe;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import billion.photoeditor.lovephotoframe.activity.AdsActivity;
import billion.photoeditor.lovephotoframe.activity.EditingActivity;
import billion.photoeditor.lovephotoframe.activity.EditingActivity1;
import billion.photoeditor.lovephotoframe.activity.MyCreationActivity;
import billion.photoeditor.lovephotoframe.activity.SaveWithShareActivity;

import com.facebook.ads.InterstitialAd;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditingActivity1Test {

    /**
     * Its three channels all differ, so a greyed or swapped result cannot pass as the original.
     */
    static final int PHOTO = Color.rgb(200, 100, 50);
    EditingActivity1 activity;

    @Before
    public void setUp() {
        EditingActivity.editedbitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        EditingActivity.editedbitmap.eraseColor(PHOTO);
        EditingActivity1.bgpos = 0;
        AdsActivity.finterstitial2 = "";
        // setup runs create, start and resume, so onResume's ad check runs too.
        activity = Robolectric.buildActivity(EditingActivity1.class).setup().get();
    }

    /**
     * The tool is clicked first so its list is shown before a row's view holder is asked for.
     */
    View row(int tool, int list, int position) {
        activity.findViewById(tool).performClick();
        Touch.frames();
        return ((RecyclerView) activity.findViewById(list)).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Saves, and gives the centre pixel of the saved image. */
    int saveAndReadCentre() {
        // The click runs save on the spot, so _url already names the new file when it is decoded.
        activity.findViewById(R.id.ll_save).performClick();
        Bitmap saved = BitmapFactory.decodeFile(EditingActivity1._url);
        return saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2);
    }

    /**
     * A tolerance of 4 per channel absorbs JPEG error; alpha is not compared.
     */
    static void assertColour(int expected, int actual) {
        assertEquals(Color.red(expected), Color.red(actual), 4);
        assertEquals(Color.green(expected), Color.green(actual), 4);
        assertEquals(Color.blue(expected), Color.blue(actual), 4);
    }

    @Test
    public void greyIsSavedGreyAndNoneKeepsTheColour() {
        row(R.id.ll_effect, R.id.rv_effect, 1).performClick();
        int grey = saveAndReadCentre();
        // A grey pixel has all three channels equal, so green and blue are checked against red.
        assertColour(Color.rgb(Color.red(grey), Color.red(grey), Color.red(grey)), grey);

        // Calling setUp again gives a fresh activity, so None is tested right after Grey on a new
        // screen.
        setUp();
        row(R.id.ll_effect, R.id.rv_effect, 1).performClick();
        row(R.id.ll_effect, R.id.rv_effect, 0).performClick();
        assertColour(PHOTO, saveAndReadCentre());
    }

    @Test
    public void anOverlayTapShowsItAndMovesTheHighlight() {
        // The click goes to the row's iv_bgitem view.
        row(R.id.ll_overlay, R.id.rv_overlay, 1).findViewById(R.id.iv_bgitem).performClick();
        Touch.frames();
        assertEquals(1, EditingActivity1.bgpos);
        ImageView overlay = activity.findViewById(R.id.iv_overlay);
        assertEquals(R.drawable.frame2, shadowOf(overlay.getDrawable()).getCreatedFromResId());
        RecyclerView list = activity.findViewById(R.id.rv_overlay);
        assertEquals(Color.WHITE, ((ColorDrawable) list.findViewHolderForAdapterPosition(1).itemView.getBackground()).getColor());
        // The highlighted row gets a white background; the row left unselected gets the colour
        // asserted here.
        assertEquals(Color.parseColor("#ef000000"), ((ColorDrawable) list.findViewHolderForAdapterPosition(0).itemView.getBackground()).getColor());
    }

    @Test
    public void saveWritesAnImageThatMyCreationsListsAndOpensSharing() {
        saveAndReadCentre();
        File saved = new File(EditingActivity1._url);
        // More than 1024 bytes is taken as a sign that image data was written.
        assertTrue(saved.length() > 1024);
        assertEquals(SaveWithShareActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        // A new MyCreationActivity is built to check that it lists the new file first.
        Robolectric.buildActivity(MyCreationActivity.class).setup();
        assertEquals(saved.getPath(), MyCreationActivity.imagePaths.get(0));
    }

    @Test
    public void facebookInterstitial2IsLoadedOnlyWithAnId() {
        // Cleared by reflection so no earlier test's ad is counted.
        ReflectionHelpers.setStaticField(AdsActivity.class, "interstitialFb2", null);
        Robolectric.buildActivity(EditingActivity1.class).setup();
        // With an empty id, onResume skips creating the ad, so the field stays null.
        assertNull(ReflectionHelpers.getStaticField(AdsActivity.class, "interstitialFb2"));

        AdsActivity.finterstitial2 = "finterstitial2-id";
        Robolectric.buildActivity(EditingActivity1.class).setup();
        Touch.frames();
        assertTrue(((InterstitialAd) ReflectionHelpers.getStaticField(AdsActivity.class, "interstitialFb2")).isAdLoaded());
    }

    @Test
    public void aStickerTapAddsItToMoveAndSavingKeepsIt() {
        ViewGroup frame = activity.findViewById(R.id.fl_main);
        int before = frame.getChildCount();
        row(R.id.ll_sticker, R.id.rv_sticker, 0).performClick();
        // addToFrame appends, so the sticker is the child at the old count.
        ImageView sticker = (ImageView) frame.getChildAt(before);
        assertEquals(R.drawable.sticker1, shadowOf(sticker.getDrawable()).getCreatedFromResId());
        Touch.frames();
        float x = frame.getWidth() / 2f, y = frame.getHeight() / 2f;
        // The drag moves 30 pixels right from the centre, and the sticker's translation follows by
        // the same amount.
        Touch.stroke(frame, x, y, x + 30, y);
        assertEquals(30, sticker.getTranslationX(), 0.01);

        saveAndReadCentre();
        Bitmap saved = BitmapFactory.decodeFile(EditingActivity1._url);
        // The moved sticker must be in the saved image at its new centre, 30 pixels right of the
        // frame's centre.
        assertColour(Color.parseColor("#ff4081"), saved.getPixel((int) x + 30, (int) y));
    }

    @Test
    public void addedTextTakesTheTappedColourAndFontAndEmptyTextAddsNothing() {
        activity.findViewById(R.id.ll_text).performClick();
        Touch.frames();
        ViewGroup frame = activity.findViewById(R.id.fl_main);
        int before = frame.getChildCount();
        EditText input = activity.findViewById(R.id.et_text);
        input.setText("  ");
        activity.findViewById(R.id.iv_addtext).performClick();
        // Whitespace-only input is trimmed to empty, so the child count stays the same.
        assertEquals(before, frame.getChildCount());

        input.setText("Hello");
        activity.findViewById(R.id.iv_addtext).performClick();
        TextView text = (TextView) frame.getChildAt(before);
        assertEquals("Hello", text.getText().toString());

        RecyclerView colours = activity.findViewById(R.id.rv_color);
        // Colour position 2 is "#e53935" and font position 1 is the italic DejaVu Serif file,
        // which is what the checks below expect.
        colours.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_textcolortitem).performClick();
        RecyclerView fonts = activity.findViewById(R.id.rv_font);
        fonts.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_textfontitem).performClick();
        Touch.frames();
        assertEquals(Color.parseColor("#e53935"), text.getCurrentTextColor());
        assertTrue(text.getTypeface().isItalic());
        // Both adapters mark their chosen entry with this colour.
        int marked = Color.parseColor("#0363fc");
        assertEquals(marked, ((ColorDrawable) colours.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.selectedcolor).getBackground()).getColor());
        assertEquals(marked, ((ColorDrawable) fonts.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.selectedfont).getBackground()).getColor());
    }
}
