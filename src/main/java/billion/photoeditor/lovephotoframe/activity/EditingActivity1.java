/*
 * Second editing step: shows EditingActivity.editedbitmap in photoImage under an overlay image,
 * and applies overlays, colour effects, stickers and text chosen from horizontal lists. Taps in
 * the lists come back through the five adapter callback interfaces this class implements. Stickers
 * and texts become new child views of mainFrame, each moved and scaled by its own
 * FrontOnMultitouch. Effects only set a colour filter on photoImage. Saving draws mainFrame into a
 * bitmap, so the file holds what the screen shows, and hands the image and path to the next screen
 * through static fields.
 */
package billion.photoeditor.lovephotoframe.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import billion.photoeditor.lovephotoframe.MyTouch.FrontOnMultitouch;
import billion.photoeditor.lovephotoframe.R;
import billion.photoeditor.lovephotoframe.adapter.ColorAdapter;
import billion.photoeditor.lovephotoframe.adapter.EffectAdapter;
import billion.photoeditor.lovephotoframe.adapter.FontStyleAdapter;
import billion.photoeditor.lovephotoframe.adapter.OverlayAdapter;
import billion.photoeditor.lovephotoframe.adapter.StickerAdapter;
import billion.photoeditor.lovephotoframe.comman.Common;
import billion.photoeditor.lovephotoframe.model.Background;
import billion.photoeditor.lovephotoframe.view.Effects;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Second editing screen: overlays, effects, stickers and text over EditingActivity.editedbitmap,
 * then saves the frame as drawn and opens SaveWithShareActivity.
 */
public class EditingActivity1 extends AppCompatActivity implements OverlayAdapter.OnrvItemClick,
        EffectAdapter.OnrvEffectItemClick, StickerAdapter.OnrvStickerItemClick,
        ColorAdapter.ColorListener, FontStyleAdapter.FontStyleListener {

    /**
     * Static so a new instance's OverlayAdapter starts from the last chosen overlay.
     */
    public static int bgpos;
    /**
     * The saved image and its path, read by SaveWithShareActivity.
     */
    public static Bitmap finaleditedbitmap;
    /**
     * Set only after the JPEG write succeeds, together with finaleditedbitmap.
     */
    public static String _url;

    /**
     * An entry's index is the position given to Effects.applyEffect, so these 23 labels must keep
     * the order of its cases, with None at 0 and Vintage at 22.
     */
    String[] effectNames = {"None", "Grey", "Sepia", "Invert", "Warm", "Cool", "Faded", "Contrast",
            "Bright", "Dark", "Vivid", "Muted", "Rose", "Lime", "Ocean", "Swap", "Cyan", "Magenta",
            "Yellow", "Golden", "Night", "B&W", "Vintage"};
    /**
     * Parsed with Color.parseColor when tapped; the tapped position indexes this array, so it must
     * keep the same order as the colour list built from it.
     */
    String[] colors = {"#ffffff", "#000000", "#e53935", "#fdd835", "#43a047", "#1e88e5", "#8e24aa"};
    /**
     * Asset paths loaded with Typeface.createFromAsset on each font tap; the tapped position
     * indexes this array.
     */
    String[] fonts = {"fonts/DejaVuSans.ttf", "fonts/DejaVuSerif-Italic.ttf", "fonts/DejaVuSansMono-Bold.ttf"};

    FrameLayout mainFrame;
    ImageView photoImage, overlayImage, addTextButton;
    EditText textInput;
    LinearLayout overlayLayout, effectLayout, stickerLayout, textLayout, saveLayout, backLayout, textPanel;
    RecyclerView overlayRecycler, effectRecycler, stickerRecycler;
    /**
     * A position in this list is what bgpos stores and what OverlayAdapter highlights.
     */
    ArrayList<Background> overlays;
    OverlayAdapter overlayAdapter;
    ColorAdapter colorAdapter;
    FontStyleAdapter fontStyleAdapter;
    /**
     * The text most recently added; colour and font taps apply to it.
     */
    TextView lastText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Comes before setContentView, which window features need.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_editing1);

        mainFrame = findViewById(R.id.fl_main);
        photoImage = findViewById(R.id.iv_photo);
        overlayImage = findViewById(R.id.iv_overlay);
        // Effects never touch this bitmap, only photoImage's colour filter; the saved image gets
        // them through mainFrame.draw.
        photoImage.setImageBitmap(EditingActivity.editedbitmap);

        overlays = new ArrayList<Background>();
        overlays.add(new Background(R.drawable.frame1));
        overlays.add(new Background(R.drawable.frame2));
        overlays.add(new Background(R.drawable.frame3));
        // The adapter is kept so OnbgItemClick can rebind it; bgpos picks the row highlighted at
        // start.
        overlayRecycler = setList(R.id.rv_overlay, overlayAdapter = new OverlayAdapter(this, this, overlays, bgpos));
        effectRecycler = setList(R.id.rv_effect, new EffectAdapter(this, this, effectNames));
        ArrayList<Integer> stickers = new ArrayList<Integer>();
        stickers.add(R.drawable.sticker1);
        stickers.add(R.drawable.sticker2);
        stickers.add(R.drawable.sticker3);
        stickerRecycler = setList(R.id.rv_sticker, new StickerAdapter(this, this, stickers));
        // Both adapters are kept in fields so colour and font taps can mark the chosen entry.
        setList(R.id.rv_color, colorAdapter = new ColorAdapter(this, colors, this));
        setList(R.id.rv_font, fontStyleAdapter = new FontStyleAdapter(this, fonts, this));

        textPanel = findViewById(R.id.ll_textpanel);
        textInput = findViewById(R.id.et_text);
        addTextButton = findViewById(R.id.iv_addtext);
        overlayLayout = findViewById(R.id.ll_overlay);
        effectLayout = findViewById(R.id.ll_effect);
        stickerLayout = findViewById(R.id.ll_sticker);
        textLayout = findViewById(R.id.ll_text);
        saveLayout = findViewById(R.id.ll_save);
        backLayout = findViewById(R.id.ll_back);

        // Each button toggles one panel; the text tool's panel is textPanel rather than a list.
        setTool(overlayLayout, overlayRecycler);
        setTool(effectLayout, effectRecycler);
        setTool(stickerLayout, stickerRecycler);
        setTool(textLayout, textPanel);

        addTextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes whitespace-only input count as empty, so it adds no view.
                String text = textInput.getText().toString().trim();
                if (text.isEmpty()) {
                    return;
                }
                // A new view for every add; lastText moves to it, so earlier texts keep their
                // colour and font when later taps come.
                lastText = new TextView(EditingActivity1.this);
                lastText.setText(text);
                lastText.setTextSize(30);
                lastText.setTextColor(Color.WHITE);
                addToFrame(lastText);
                textInput.setText("");
            }
        });

        saveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Finds a list by id, lays it out horizontally and attaches the adapter; the return lets
     * callers keep the lists whose visibility setTool toggles.
     */
    private RecyclerView setList(int id, RecyclerView.Adapter adapter) {
        RecyclerView recyclerView = findViewById(id);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    /**
     * A tool button shows its panel and hides the others; a second tap hides it again.
     */
    private void setTool(LinearLayout button, final View panel) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read before everything is hidden, because panel is one of the views hidden next;
                // read afterwards it would always be GONE, and a second tap could not close the
                // panel.
                int visibility = panel.getVisibility() == View.GONE ? View.VISIBLE : View.GONE;
                overlayRecycler.setVisibility(View.GONE);
                effectRecycler.setVisibility(View.GONE);
                stickerRecycler.setVisibility(View.GONE);
                textPanel.setVisibility(View.GONE);
                panel.setVisibility(visibility);
            }
        });
    }

    /**
     * Adds a sticker or a text on the frame, centred, to be moved and scaled by touch.
     */
    private void addToFrame(View view) {
        // WRAP_CONTENT with CENTER gravity places the view in the middle of mainFrame; touch moves
        // it by translation, so these params stay as set.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER);
        // A new listener per view, because the listener keeps per-gesture state such as the last
        // point and whether a pinch is under way.
        view.setOnTouchListener(new FrontOnMultitouch());
        // Appended as the last child, so it draws above what mainFrame already holds.
        mainFrame.addView(view, params);
    }

    /**
     * Writes the frame as drawn into the folder Common.app_name on external storage, then opens
     * the share screen and closes the screens below, which pass RESULT_OK up.
     */
    private void save() {
        // Needs mainFrame laid out: a width or height of 0 makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(mainFrame.getWidth(), mainFrame.getHeight(), Bitmap.Config.ARGB_8888);
        // draw renders every child with its translation, scale and colour filter.
        mainFrame.draw(new Canvas(bitmap));
        File folder = new File(Environment.getExternalStorageDirectory().getPath() + "/" + Common.app_name);
        // If the folder cannot be made, the FileOutputStream below throws and the toast path runs.
        folder.mkdirs();
        // Named by the current time in milliseconds, so each save normally gets a new file.
        File file = new File(folder, "Photo_" + System.currentTimeMillis() + ".jpg");
        // try-with-resources closes the stream on success and on failure.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            // On failure the statics keep their old values and the screen stays open.
            Toast.makeText(this, "Image not saved", Toast.LENGTH_SHORT).show();
            return;
        }
        // Read by SaveWithShareActivity, which is started just after.
        finaleditedbitmap = bitmap;
        _url = file.getPath();
        startActivity(new Intent(EditingActivity1.this, SaveWithShareActivity.class));
        // Same empty-id check as onResume, where the interstitial was built.
        if (AdsActivity.finterstitial2 != null && !AdsActivity.finterstitial2.equals("")) {
            AdsActivity.showFbinterstitialAd2();
        }
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void OnbgItemClick(int imageres, int position) {
        // bgpos is static, so a later instance of this screen starts with this overlay
        // highlighted; notifyDataSetChanged rebinds every row so the highlight can move.
        bgpos = position;
        overlayAdapter.notifyDataSetChanged();
        overlayImage.setImageResource(imageres);
    }

    @Override
    public void OnEffectItemClick(int position) {
        // The position matches effectNames; setting a new filter replaces the old one, so effects
        // do not stack.
        Effects.applyEffect(photoImage, position);
    }

    @Override
    public void OnStickerItemClick(int imageres) {
        // Every tap adds another sticker view, so one sticker can be placed many times.
        ImageView sticker = new ImageView(this);
        sticker.setImageResource(imageres);
        addToFrame(sticker);
    }

    @Override
    public void OnColorClick(int position) {
        // The adapter marks the colour even when no text exists yet; texts added later still start
        // white.
        colorAdapter.selectColor(colors[position]);
        if (lastText != null) {
            lastText.setTextColor(Color.parseColor(colors[position]));
        }
    }

    @Override
    public void FontStyleClick(int position) {
        fontStyleAdapter.selectFont(fonts[position]);
        if (lastText != null) {
            // Each tap loads the font from assets again.
            lastText.setTypeface(Typeface.createFromAsset(getAssets(), fonts[position]));
        }
    }

    @Override
    protected void onResume() {
        // Runs on every resume, so a fresh interstitial is built and loaded each time the screen
        // comes back. An empty id skips it.
        if (AdsActivity.finterstitial2 != null && !AdsActivity.finterstitial2.equals("")) {
            AdsActivity.initFBInterstitial2(this);
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Releases the shared interstitial when this screen is destroyed.
        AdsActivity.destroyFbinterstitialAd2();
        super.onDestroy();
    }
}
