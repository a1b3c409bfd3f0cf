/*
 * Lists saved images from a folder named Common.app_name at the root of external storage and shows
 * them in a vertical list. Adapter callbacks drive a full-screen zoom dialog, sharing, and
 * deletion after confirmation. The static imagePaths list is the data the adapter was built over,
 * so a deletion removes the entry from it and then notifies the adapter. A banner sits below the
 * list; this screen prefers the Facebook native banner over AdMob.
 */
package billion.photoeditor.lovephotoframe.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import billion.photoeditor.lovephotoframe.R;
import billion.photoeditor.lovephotoframe.adapter.MycreationAdapter;
import billion.photoeditor.lovephotoframe.comman.Common;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;

public class MyCreationActivity extends AppCompatActivity implements MycreationAdapter.OnrvgalleyItemClick {
     MycreationAdapter creationAdapter;
    RecyclerView creationRecycler;
    ImageView backButton;
    /**
     * Static and shared with the adapter. It is cleared before each listing, so reopening the
     * screen does not repeat entries.
     */
    public static ArrayList<String> imagePaths = new ArrayList<String>();
    TextView noImageText;
    LinearLayout creationAdContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        imagePaths.clear();
        listAllImages(new File(Environment.getExternalStorageDirectory().getPath() + "/" + Common.app_name + "/"));
        creationRecycler = findViewById(R.id.rv_mycreation);
        noImageText = findViewById(R.id.noimage);
        creationRecycler.setHasFixedSize(true);
        creationRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter is built even when there are no images, but it is attached only when there
        // is at least one; otherwise the no-image text is shown.
        creationAdapter = new MycreationAdapter(this, this, imagePaths);
        if (imagePaths != null && imagePaths.size() > 0) {
            creationRecycler.setVisibility(View.VISIBLE);
            noImageText.setVisibility(View.GONE);
            creationRecycler.setAdapter(creationAdapter);
        } else {
            noImageText.setVisibility(View.VISIBLE);
            creationRecycler.setVisibility(View.GONE);
        }
        creationAdContainer = findViewById(R.id.llAdView);
        // On the AdMob path the container is cleared before the banner is added, so it holds a
        // single banner.
        if (Common.isOnline(MyCreationActivity.this)) {
            if (AdsActivity.fnativebanner != null && !AdsActivity.fnativebanner.equals("")) {
                AdsActivity.showNativeBanner(MyCreationActivity.this, creationAdContainer);
            } else if (AdsActivity.abanner != null && !AdsActivity.abanner.equals("")) {
                AdView adView = new AdView(MyCreationActivity.this);
                adView.setAdSize(AdSize.BANNER);
                adView.setAdUnitId(AdsActivity.abanner);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
                if (creationAdContainer != null) {
                    creationAdContainer.removeAllViews();
                }
                creationAdContainer.addView(adView);
            }
        }
    }

    /**
     * Scans only the top level of the folder, walking the listFiles array from its last entry to
     * its first, so the order is the reverse of whatever the file system returns. Files of 1024
     * bytes or less are only logged and stay on disk. Larger files are kept when their path
     * contains .jpg, .png or .jpeg; for example, a 900-byte a.png is skipped and a 2000-byte b.jpg
     * is added. A missing or unreadable folder yields null and leaves the list empty.
     */
    private void listAllImages(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            int num = files.length;

            for (int i = num - 1; i >= 0; i--) {
                String s = files[i].toString();
                File file = files[i];
                Log.d(file.length() + "", file.length() + "");
                if (file.length() <= 1024) {
                    Log.e("Invalid Image", "Delete Image");

                } else {
                    if (file.toString().contains(".jpg") || file.toString().contains(".png") || file.toString().contains(".jpeg")) {
                        imagePaths.add(s);
                    }
                }
                System.out.println(s);
            }
        } else {
            System.out.println("Empty Folder");
        }
    }

    /**
     * Shows the chosen image in a title-less, full-screen dialog sized to the display's pixel
     * width and height, loading it through a URI parsed from the plain file path.
     */
    @Override
    public void OnGalleyImageItemClick(int position) {
        final Dialog mainDialog = new Dialog(MyCreationActivity.this);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        final int mDeviceHeight = metrics.heightPixels;
        final int mDeviceWidth = metrics.widthPixels;
        mainDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mainDialog.cancel();
        mainDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mainDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mainDialog.setContentView(R.layout.creationzoom);
        mainDialog.getWindow().setLayout(mDeviceWidth, mDeviceHeight);
        ImageView iv_creationzoom = mainDialog.findViewById(R.id.iv_creationzoom);
        iv_creationzoom.setImageURI(Uri.parse(imagePaths.get(position)));
        mainDialog.show();
    }

    /**
     * Shares the file as a file URI together with text naming the app and its store link; the
     * chooser lets the user pick the target.
     */
    @Override
    public void OnGalleyShareItemClick(int position) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_TEXT, Common.app_name + " Create By : " + Common.storeLink);
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePaths.get(position))));
        startActivity(Intent.createChooser(shareIntent, "Share Image using"));
    }

    /**
     * The position is captured when the dialog is built. On YES the file is deleted if it exists,
     * then its entry is removed from imagePaths and the adapter refreshed, whether or not the
     * deletion succeeded. When the list becomes empty, only a toast appears and the no-image text
     * is not switched back on.
     */
    @Override
    public void OnGalleyDeleteItemClick(final int position) {
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(MyCreationActivity.this);
        alertDialog.setTitle("Confirm Delete...");
        alertDialog.setMessage("Are you sure to delete this?");
        alertDialog.setIcon(R.drawable.ic_deleted);
        alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                File fileDelete = new File(imagePaths.get(position));
                if (fileDelete.exists()) {
                    fileDelete.delete();
                }
                imagePaths.remove(position);
                creationAdapter.notifyDataSetChanged();
                if (imagePaths.size() == 0) {
                    Toast.makeText(MyCreationActivity.this, "No Image Found..", Toast.LENGTH_SHORT).show();
                }
            }
        });
        alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alertDialog.show();
    }

}
