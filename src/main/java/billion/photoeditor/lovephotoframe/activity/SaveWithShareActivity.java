/*
 * Shows the finished edited image and its saved path, and offers ways to share the saved file.
 * Both come from static fields of EditingActivity1: finaleditedbitmap is displayed, and _url is
 * printed and turned into a content URI through FileProvider. Three buttons send one shared
 * ACTION_SEND intent to fixed packages, a fourth opens the system chooser, and an ad fills the
 * page when Common.isOnline reports true. onResume prepares an interstitial that onBackPressed
 * shows after returning to EnterActivity.
 */
package billion.photoeditor.lovephotoframe.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import billion.photoeditor.lovephotoframe.R;
import billion.photoeditor.lovephotoframe.comman.Common;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;

public class SaveWithShareActivity extends AppCompatActivity {
    public static Boolean alreadySave = false;
    Toolbar toolbar;
    ImageView backButton;
    ImageView homeButton;
    TextView title;
    ImageView saveImage;
    TextView filePath;
    ImageView facebookButton, instagramButton, whatsappButton, shareMoreButton;

    /**
     * Built once in onCreate and reused by the three app-specific buttons; each click calls
     * setPackage on this same object, so the package from the most recent click stays set.
     */
    Intent shareIntent;
    LinearLayout adContainer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_with_share);

        // A VmPolicy built with no detections replaces whatever VM policy was active, so no
        // VM-level StrictMode checks run in this process from here on.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        toolbar = findViewById(R.id.toolbar);

        backButton = toolbar.findViewById(R.id.back);
        title = toolbar.findViewById(R.id.title);
        homeButton = toolbar.findViewById(R.id.home);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Home and back share one handler, so both end in onBackPressed's jump to EnterActivity.
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        saveImage = findViewById(R.id.saveimage);
        filePath = findViewById(R.id.filepath);
        // The selected state lets a TextView scroll its text as a marquee when its layout sets
        // ellipsize to marquee, so a long path can be read in full.
        filePath.setSelected(true);
        facebookButton = findViewById(R.id.facebook);
        instagramButton = findViewById(R.id.instagram);
        whatsappButton = findViewById(R.id.whatsapp);
        shareMoreButton = findViewById(R.id.sharemore);

        // Shows whatever bitmap EditingActivity1 left in its static field; the full-image dialog
        // opened by tapping reads the same field.
        saveImage.setImageBitmap(EditingActivity1.finaleditedbitmap);

        saveImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showfullimageDialogbox();
            }
        });

        filePath.setText(" " + EditingActivity1._url);

        shareIntent = new Intent(Intent.ACTION_SEND);

        // The authority is the package name plus ".provider", which has to match a FileProvider
        // declared for this app. getUriForFile throws IllegalArgumentException when the file lies
        // outside that provider's configured paths, and nothing in onCreate catches it.
        Uri pathUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(EditingActivity1._url));

        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_TEXT, Common.app_name+" Created By : " + Common.storeLink);
        shareIntent.putExtra(Intent.EXTRA_STREAM, pathUri);

        facebookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A missing package normally takes the else branch; the catch shows the same toast
                // for anything startActivity throws, such as no activity in that package handling
                // ACTION_SEND.
                try {
                    if (Common.isAppInstalled(SaveWithShareActivity.this, "com.facebook.katana")) {
                        shareIntent.setPackage("com.facebook.katana");
                        startActivity(shareIntent);
                    } else {
                        Toast.makeText(SaveWithShareActivity.this, "Facebook doesn't installed", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(SaveWithShareActivity.this, "Facebook doesn't installed", Toast.LENGTH_LONG).show();
                }
            }
        });

        instagramButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (Common.isAppInstalled(SaveWithShareActivity.this, "com.instagram.android")) {
                        shareIntent.setPackage("com.instagram.android");
                        startActivity(shareIntent);
                    } else {
                        Toast.makeText(SaveWithShareActivity.this, "Instagram doesn't installed", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(SaveWithShareActivity.this, "Instagram doesn't installed", Toast.LENGTH_LONG).show();
                }
            }
        });

        whatsappButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (Common.isAppInstalled(SaveWithShareActivity.this, "com.whatsapp")) {
                        shareIntent.setPackage("com.whatsapp");
                        startActivity(shareIntent);
                    } else {
                        Toast.makeText(SaveWithShareActivity.this, "WhatsApp doesn't installed", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(SaveWithShareActivity.this, "WhatsApp doesn't installed", Toast.LENGTH_LONG).show();
                }
            }
        });

        shareMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh intent is built here instead of reusing shareIntent, so a package set by
                // an earlier app button does not narrow the chooser to one app.
                Intent shareIntent2 = new Intent(Intent.ACTION_SEND);

                Uri pathUri2 = FileProvider.getUriForFile(SaveWithShareActivity.this,
                        getPackageName() + ".provider", new File(EditingActivity1._url));

                shareIntent2.setType("image/*");

                shareIntent2.putExtra(Intent.EXTRA_TEXT, Common.app_name+" Created By : " + Common.storeLink);
                shareIntent2.putExtra(Intent.EXTRA_STREAM, pathUri2);
                startActivity(Intent.createChooser(shareIntent2, "Share Image"));
            }
        });


        adContainer = findViewById(R.id.ll_ad_container);
        // A native ad is used when fnative is set; otherwise a medium rectangle AdView uses
        // abanner as its unit ID. A null or empty ID counts as unset, and SplashScreen blanks
        // every ID to "" when its list comes back empty.
        if(Common.isOnline(this)) {
            if (AdsActivity.fnative != null && !AdsActivity.fnative.equals("")) {
                AdsActivity.showNativeAd(this,adContainer);
            } else if (AdsActivity.abanner != null && !AdsActivity.abanner.equals("")) {
                AdView madView = new AdView(this);
                madView.setAdSize(AdSize.MEDIUM_RECTANGLE);
                madView.setAdUnitId(AdsActivity.abanner);
                AdRequest adRequest = new AdRequest.Builder().build();
                madView.loadAd(adRequest);
                if (adContainer != null) {
                    adContainer.removeAllViews();
                }
                adContainer.addView(madView);
            }
        }
    }

    /**
     * Opens a dialog showing finaleditedbitmap at full width with a small ad beneath it; the back
     * key closes it, but a touch outside does not. Its ad order is the reverse of the page's: a
     * banner AdView when abanner is set, else a native banner from fnativebanner.
     */
    private void showfullimageDialogbox() {
        Dialog dialog = new Dialog(this);
        // The no-title feature has to be requested before setContentView; once content is added,
        // requestFeature throws.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        dialog.setContentView(R.layout.full_image);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        // Copying the window's current attributes first keeps its other settings, such as the
        // centre gravity set above, so only width and height change.
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        ImageView img = dialog.findViewById(R.id.fullimage);
        img.setImageBitmap(EditingActivity1.finaleditedbitmap);
        LinearLayout llAdView = dialog.findViewById(R.id.llAdView);
        if(Common.isOnline(this)) {
            if (AdsActivity.abanner != null && !AdsActivity.abanner.equals("")) {
                AdView madView = new AdView(this);
                madView.setAdSize(AdSize.BANNER);
                madView.setAdUnitId(AdsActivity.abanner);
                if (llAdView != null) {
                    llAdView.removeAllViews();
                }
                llAdView.addView(madView);
                AdRequest adRequest = new AdRequest.Builder().build();
                madView.loadAd(adRequest);
            } else if (AdsActivity.fnativebanner != null && !AdsActivity.fnativebanner.equals("")) {
                AdsActivity.showNativeBanner(this,llAdView);
            }
        }
        dialog.show();
    }

    /**
     * Returns to EnterActivity with NEW_TASK and CLEAR_TOP, so an EnterActivity already in the
     * task comes forward with the screens above it closed, then finishes this one. An interstitial
     * follows, preferring finterstitial1 over ainterstitial2, the same order onResume uses to
     * prepare it.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(SaveWithShareActivity.this, EnterActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
        if (AdsActivity.finterstitial1 != null && !AdsActivity.finterstitial1.equals("")) {
            AdsActivity.showFbinterstitialAd1();
        } else if (AdsActivity.ainterstitial2 != null && !AdsActivity.ainterstitial2.equals("")) {
            AdsActivity.showinterstitialAd2();
        }
    }

    /**
     * Prepares an interstitial each time the screen comes to the front, so one is loading before
     * back is pressed; a null or empty ID skips that source.
     */
    @Override
    protected void onResume() {
        if (AdsActivity.finterstitial1 != null && !AdsActivity.finterstitial1.equals("")) {
            AdsActivity.initFBInterstitial1(SaveWithShareActivity.this);
        } else if (AdsActivity.ainterstitial2 != null && !AdsActivity.ainterstitial2.equals("")) {
            AdsActivity.initinterstitialAd2(SaveWithShareActivity.this);
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        AdsActivity.destroyFbinterstitialAd1();
        super.onDestroy();
    }
}
