/*
 * Checks the screens that deal with saved images after editing: the creations gallery, the privacy
 * page and the save-and-share screen. The gallery lists, zooms, shares and deletes files in the
 * app's external storage folder, the privacy page sorts its links, and save-and-share has a native
 * ad, share targets and a home button. setUp creates that folder and clears the static ad ids, so
 * ads appear only in tests that set one. Files are written as zero bytes of a chosen size, because
 * the gallery's choice of what to list is checked by name and size, not by content.
 */
package billion.photoeditor.lovephotoframe;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import billion.photoeditor.lovephotoframe.activity.AdsActivity;
import billion.photoeditor.lovephotoframe.activity.EditingActivity1;
import billion.photoeditor.lovephotoframe.activity.EnterActivity;
import billion.photoeditor.lovephotoframe.activity.MyCreationActivity;
import billion.photoeditor.lovephotoframe.activity.PivacyPolicyActivity;
import billion.photoeditor.lovephotoframe.activity.SaveWithShareActivity;
import billion.photoeditor.lovephotoframe.comman.Common;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SavedImagesTest {

    private File folder;

    @Before
    public void setUp() {
        // The tests write into the folder the gallery reads, Common.app_name under external
        // storage.
        folder = new File(Environment.getExternalStorageDirectory(), Common.app_name);
        folder.mkdirs();
        AdsActivity.fnative = "";
        AdsActivity.fnativebanner = "";
        AdsActivity.abanner = "";
    }

    private File file(String name, int size) throws IOException {
        File file = new File(folder, name);
        // The file holds size zero bytes, and only its name and length matter to the listing.
        Files.write(file.toPath(), new byte[size]);
        return file;
    }

    private static Intent shared(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Sharing goes through a chooser, and the ACTION_SEND intent it carries is its
        // EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send;
    }

    @Test
    public void myCreationsListsSavedImagesSharesAndDeletesThem() throws Exception {
        AdsActivity.fnativebanner = "fbanner-id";
        MyCreationActivity empty = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        Touch.frames();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.noimage).getVisibility());
        // A positive height shows that the empty-state view is laid out, not just marked visible.
        assertTrue(empty.findViewById(R.id.noimage).getHeight() > 0);

        File jpg = file("a.jpg", 2000);
        file("b.png", 2000);
        file("small.jpg", 500);
        // Of these four files, two are listed. notes.txt is not an image and the 500-byte
        // small.jpg is left out, while a.jpg and b.png at 2000 bytes are kept.
        file("notes.txt", 2000);
        MyCreationActivity activity = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        Touch.frames();
        RecyclerView list = activity.findViewById(R.id.rv_mycreation);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(list.getHeight() > 0);
        // The test does not fix the list order, so the row is found by the jpg's path in the
        // static imagePaths.
        int row = MyCreationActivity.imagePaths.indexOf(jpg.getPath());

        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.iv_creationimage).performClick();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.iv_creationzoom).isShown());

        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.ll_share).performClick();
        // Sharing from a row sends the file's own file URI as EXTRA_STREAM.
        assertEquals(Uri.fromFile(jpg), shared(shadowOf(activity).getNextStartedActivity()).getParcelableExtra(Intent.EXTRA_STREAM));

        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.ll_delete).performClick();
        // The file is deleted only after the confirm dialog's positive button, and frames then let
        // the list rebind.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Touch.frames();
        assertFalse(jpg.exists());
        assertEquals(1, list.getAdapter().getItemCount());
        assertFalse(MyCreationActivity.imagePaths.contains(jpg.getPath()));
    }

    @Test
    public void privacyPolicyKeepsWebLinksAndSendsOthersOut() {
        Common.privacyPolicy = "http://127.0.0.1/privacy";
        PivacyPolicyActivity activity = Robolectric.buildActivity(PivacyPolicyActivity.class).setup().get();
        WebView web = activity.findViewById(R.id.wvPrivacyPolicy);
        assertEquals(Common.privacyPolicy, shadowOf(web).getLastLoadedUrl());
        WebViewClient client = shadowOf(web).getWebViewClient();
        // An https link returns false, so it loads inside the WebView. A mailto link returns true
        // and goes out as an ACTION_VIEW intent.
        assertFalse(client.shouldOverrideUrlLoading(web, "https://127.0.0.1/terms"));
        assertTrue(client.shouldOverrideUrlLoading(web, "mailto:help@127.0.0.1"));
        Intent out = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals("mailto:help@127.0.0.1", out.getDataString());

        // With checkActivities on, the mailto intent cannot be started, so the client shows a
        // toast and still returns true.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(web, "mailto:help@127.0.0.1"));
        assertEquals("No app can open this link", ShadowToast.getTextOfLatestToast());
    }

    /**
     * One test: FileProvider keeps the first external storage root it sees for the whole run.
     */
    @Test
    public void saveAndShareShowsSharesAndGoesHome() throws Exception {
        EditingActivity1.finaleditedbitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        EditingActivity1._url = file("saved.jpg", 2000).getPath();
        SaveWithShareActivity noAds = Robolectric.buildActivity(SaveWithShareActivity.class).setup().get();
        // With an empty native ad id the ad container stays empty.
        assertEquals(0, ((LinearLayout) noAds.findViewById(R.id.ll_ad_container)).getChildCount());

        AdsActivity.fnative = "fnative-id";
        SaveWithShareActivity activity = Robolectric.buildActivity(SaveWithShareActivity.class).setup().get();
        ImageView image = activity.findViewById(R.id.saveimage);
        assertSame(EditingActivity1.finaleditedbitmap, ((BitmapDrawable) image.getDrawable()).getBitmap());
        // The path label is the saved file's path with a leading space.
        assertEquals(" " + EditingActivity1._url, ((TextView) activity.findViewById(R.id.filepath)).getText().toString());
        LinearLayout ad = activity.findViewById(R.id.ll_ad_container);
        assertEquals("Ad stand-in", ((TextView) ad.findViewById(R.id.native_ad_title)).getText().toString());

        image.performClick();
        Dialog full = ShadowDialog.getLatestDialog();
        assertSame(EditingActivity1.finaleditedbitmap, ((BitmapDrawable) ((ImageView) full.findViewById(R.id.fullimage)).getDrawable()).getBitmap());

        activity.findViewById(R.id.sharemore).performClick();
        Uri stream = shared(shadowOf(activity).getNextStartedActivity()).getParcelableExtra(Intent.EXTRA_STREAM);
        // The share-more stream is a content URI from the app's FileProvider authority, not the
        // file URI the gallery uses.
        assertEquals("content", stream.getScheme());
        assertEquals("billion.photoeditor.lovephotoframe.provider", stream.getAuthority());

        activity.findViewById(R.id.facebook).performClick();
        // Facebook is not installed, so its button only shows a toast. Installing a package named
        // com.whatsapp lets the WhatsApp button send to it directly.
        assertEquals("Facebook doesn't installed", ShadowToast.getTextOfLatestToast());
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsapp);
        activity.findViewById(R.id.whatsapp).performClick();
        assertEquals("com.whatsapp", shadowOf(activity).getNextStartedActivity().getPackage());

        activity.findViewById(R.id.home).performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(EnterActivity.class.getName(), home.getComponent().getClassName());
        // Going home starts the home screen with CLEAR_TOP and finishes this one.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(activity.isFinishing());
    }
}
