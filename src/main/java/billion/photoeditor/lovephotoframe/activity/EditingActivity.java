/*
 * Runs the composition screen. The bitmap from Common.selectedBitmap is shown over a chosen
 * background with an optional bike overlay, and the bottom bar toggles two horizontal pickers,
 * mirrors the subject, opens the eraser or finishes. Done snapshots the frame into the static
 * editedbitmap and opens EditingActivity1; an OK result from there is passed back and this screen
 * closes, so the editing flow unwinds as a chain. Interstitials are prepared in onResume through
 * AdsActivity's static slots and shown right after the eraser or Done navigation starts.
 */
package billion.photoeditor.lovephotoframe.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import billion.photoeditor.lovephotoframe.MyTouch.FrontOnMultitouch;
import billion.photoeditor.lovephotoframe.R;
import billion.photoeditor.lovephotoframe.adapter.BackgroundAdapter;
import billion.photoeditor.lovephotoframe.adapter.BikeAdapter;
import billion.photoeditor.lovephotoframe.comman.Common;
import billion.photoeditor.lovephotoframe.model.Background;

import java.util.ArrayList;

public class EditingActivity extends AppCompatActivity implements BackgroundAdapter.OnrvItemClick, BikeAdapter.OnrvBikeItemClick {

    LinearLayout bikeLayout, backgroundLayout, doneLayout, eraserLayout, backLayout, flipLayout;
    RecyclerView backgroundRecycler, bikeRecycler;
    ArrayList<Background> backgrounds, bikes;
    ImageView backgroundImage, bikeImage, croppedImage;
    BackgroundAdapter backgroundAdapter;
    BikeAdapter bikeAdapter;
    /**
     * The selected background position. It is static, so it outlives this activity instance and is
     * handed to each new BackgroundAdapter.
     */
    public static int bgpos;
    /**
     * Edit_bit is the subject bitmap that onActivityResult shows again after the eraser returns;
     * editedbitmap holds the frame snapshot taken on Done. Both are public static so other screens
     * can reach them.
     */
    public static Bitmap Edit_bit , editedbitmap;
    /**
     * flipped is true while the subject is not mirrored; the flip button toggles it.
     */
    Boolean flipped = true , enabled = true;
    FrameLayout mainFrame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_editing);

        backgroundImage = findViewById(R.id.iv_background);
        bikeImage = findViewById(R.id.iv_bikeImage);
        croppedImage = findViewById(R.id.iv_cropedImage);

        // The subject is taken from Common once, at creation, and is not read again in onResume.
        Edit_bit =Common.selectedBitmap ;
        croppedImage.setImageBitmap(Edit_bit);
        // Touch gestures start on the subject; OnbikeItemClick later moves them to the bike
        // overlay.
        croppedImage.setOnTouchListener(new FrontOnMultitouch());

        // Both lists must exist before the adapters below are given them.
        getBackground();
        getBikes();
        backgroundRecycler = findViewById(R.id.rv_bg);
        backgroundRecycler.setHasFixedSize(true);
        backgroundRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        backgroundAdapter = new BackgroundAdapter(this, this, backgrounds, bgpos);
        backgroundRecycler.setAdapter(backgroundAdapter);

        bikeRecycler = findViewById(R.id.rv_bike);
        bikeRecycler.setHasFixedSize(true);
        bikeRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        bikeAdapter = new BikeAdapter(this, this, bikes);
        bikeRecycler.setAdapter(bikeAdapter);

        eraserLayout = findViewById(R.id.ll_eraser);
        flipLayout = findViewById(R.id.ll_flip);
        bikeLayout = findViewById(R.id.ll_bike);
        backgroundLayout = findViewById(R.id.ll_bg);
        doneLayout = findViewById(R.id.ll_done);
        backLayout = findViewById(R.id.ll_back);
        mainFrame = findViewById(R.id.mainframe);

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        croppedImage.setOnTouchListener(new FrontOnMultitouch());

        eraserLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each toolbar action first clears both tab highlights and hides both pickers, so
                // at most one picker is open at a time.
                bikeLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
                backgroundLayout.setBackgroundColor(getResources().getColor(R.color.transparent));

                backgroundRecycler.setVisibility(View.GONE);
                bikeRecycler.setVisibility(View.GONE);

                // Request code 105 marks the eraser result in onActivityResult. The interstitial
                // prefers AdMob slot 2 and falls back to Facebook slot 3 only when no AdMob id is
                // set; the show methods skip an ad that has not loaded.
                startActivityForResult(new Intent(EditingActivity.this, EraseActivity.class),105);
                if (AdsActivity.ainterstitial2 != null && !AdsActivity.ainterstitial2.equals("")){
                    AdsActivity.showinterstitialAd2();
                } else if(AdsActivity.finterstitial3 != null && !AdsActivity.finterstitial3.equals("")){
                    AdsActivity.showFbinterstitialAd3();
                }
            }
        });

        flipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bikeLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
                backgroundLayout.setBackgroundColor(getResources().getColor(R.color.transparent));

                backgroundRecycler.setVisibility(View.GONE);
                bikeRecycler.setVisibility(View.GONE);

                if (flipped)
                {
                    // Mirrors the view around its pivot, keeping its zoom, without touching the
                    // bitmap. The done snapshot captures the mirrored look because it is taken
                    // from the drawn frame.
                    croppedImage.setScaleX(-Math.abs(croppedImage.getScaleX()));
                    flipped = false;
                }else {
                    croppedImage.setScaleX(Math.abs(croppedImage.getScaleX()));
                    flipped = true;
                }

            }
        });

        bikeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                bikeLayout.setBackgroundColor(getResources().getColor(R.color.bgselect));
                backgroundLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
                backgroundRecycler.setVisibility(View.GONE);

                // The bike tab toggles its own picker and always hides the background picker, so
                // pressing it twice closes the list again.
                if (bikeRecycler.getVisibility() == View.GONE) {
                    bikeRecycler.setVisibility(View.VISIBLE);
                } else {
                    bikeRecycler.setVisibility(View.GONE);
                }
            }
        });

        backgroundLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backgroundLayout.setBackgroundColor(getResources().getColor(R.color.bgselect));
                bikeLayout.setBackgroundColor(getResources().getColor(R.color.transparent));

                if (backgroundRecycler.getVisibility() == View.GONE) {
                    backgroundRecycler.setVisibility(View.VISIBLE);
                } else {
                    backgroundRecycler.setVisibility(View.GONE);
                }
                bikeRecycler.setVisibility(View.GONE);
            }
        });

        doneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                bikeLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
                backgroundLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
                backgroundRecycler.setVisibility(View.GONE);
                bikeRecycler.setVisibility(View.GONE);

                // The drawing cache exists only while it is enabled, so the bitmap is built
                // between enabling and disabling it. It captures mainFrame as currently drawn,
                // including view transforms such as the flip.
                mainFrame.setDrawingCacheEnabled(true);
                editedbitmap  = Bitmap.createBitmap(mainFrame.getDrawingCache());
                mainFrame.setDrawingCacheEnabled(false);

                // Request code 101 pairs with onActivityResult, which closes this screen when
                // EditingActivity1 reports OK; ad selection here is the same as in the eraser
                // handler.
                startActivityForResult(new Intent(EditingActivity.this, EditingActivity1.class),101);
                if (AdsActivity.ainterstitial2 != null && !AdsActivity.ainterstitial2.equals("")){
                    AdsActivity.showinterstitialAd2();
                } else if(AdsActivity.finterstitial3 != null && !AdsActivity.finterstitial3.equals("")){
                    AdsActivity.showFbinterstitialAd3();
                }

            }

        });

    }


    /**
     * List order fixes the adapter positions that bgpos refers to: 17 entries, at positions 0 to
     * 16.
     */
    public void getBackground() {
        backgrounds = new ArrayList<Background>();
        backgrounds.add(new Background(R.drawable.b1));
        backgrounds.add(new Background(R.drawable.b2));
        backgrounds.add(new Background(R.drawable.b3));
        backgrounds.add(new Background(R.drawable.b4));
        backgrounds.add(new Background(R.drawable.b5));
        backgrounds.add(new Background(R.drawable.b6));
        backgrounds.add(new Background(R.drawable.b7));
        backgrounds.add(new Background(R.drawable.b8));
        backgrounds.add(new Background(R.drawable.b9));
        backgrounds.add(new Background(R.drawable.b11));
        backgrounds.add(new Background(R.drawable.b12));
        backgrounds.add(new Background(R.drawable.b13));
        backgrounds.add(new Background(R.drawable.b14));
        backgrounds.add(new Background(R.drawable.b15));
        backgrounds.add(new Background(R.drawable.b16));
        backgrounds.add(new Background(R.drawable.b17));
        backgrounds.add(new Background(R.drawable.b18));
    }

    /**
     * Three bike overlays, reusing the Background model to carry a drawable id.
     */
    public void getBikes() {
        bikes = new ArrayList<Background>();
        bikes.add(new Background(R.drawable.bike1));
        bikes.add(new Background(R.drawable.bike2));
        bikes.add(new Background(R.drawable.bike3));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results that are not OK are ignored. After the eraser returns OK, the subject view is
        // set to Edit_bit again, so a bitmap stored there during erasing replaces the old image.
        // The ad order here is Facebook slot 3 first and AdMob slot 2 second, the reverse of the
        // click handlers.
        if (resultCode == RESULT_OK && requestCode == 105) {

            croppedImage.setImageBitmap(Edit_bit);

            if(AdsActivity.finterstitial3 != null && !AdsActivity.finterstitial3.equals("")){
                AdsActivity.showFbinterstitialAd3();
            }
            else if(AdsActivity.ainterstitial2 != null && !AdsActivity.ainterstitial2.equals("")){
                AdsActivity.showinterstitialAd2();
            }
        }
        // Passes success from EditingActivity1 on to this screen's caller and closes, unwinding
        // the editing chain.
        if (resultCode == RESULT_OK && requestCode == 101) {
            setResult(RESULT_OK);
            finish();
        }
    }


    @Override
    public void OnbgItemClick(int image, int bgpos) {
        // Stores the position statically, then notifyDataSetChanged rebinds every row of the
        // picker before the chosen drawable is shown.
        EditingActivity.bgpos = bgpos;
        backgroundAdapter.notifyDataSetChanged();
        backgroundImage.setImageResource(image);
    }

    @Override
    public void OnbikeItemClick(int image) {
        // Picking a bike hides the picker and gives touch gestures to the bike overlay; clearing
        // the subject's listener means only the bike responds from then on.
        bikeImage.setImageResource(image);
        bikeRecycler.setVisibility(View.GONE);
        bikeImage.setOnTouchListener(new FrontOnMultitouch());
        croppedImage.setOnTouchListener(null);
    }

    @Override
    protected void onResume() {
        // Runs on every resume, including returns from EraseActivity and EditingActivity1, so
        // fresh instances replace both slots and start loading each time. An id counts as set only
        // when it is non-null and non-empty.
        if (AdsActivity.finterstitial3 != null && !AdsActivity.finterstitial3.equals("")) {
            AdsActivity.initFBInterstitial3(this);
        }
        if (AdsActivity.ainterstitial2 != null  && !AdsActivity.ainterstitial2.equals("")) {
            AdsActivity.initinterstitialAd2(this);
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Only Facebook slot 3 is released here; AdsActivity has no destroy method for the AdMob
        // slots.
        AdsActivity.destroyFbinterstitialAd3();
        super.onDestroy();
    }
}
