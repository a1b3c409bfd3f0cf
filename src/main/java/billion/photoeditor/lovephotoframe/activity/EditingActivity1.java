package billion.photoeditor.lovephotoframe.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import billion.photoeditor.lovephotoframe.R;
import billion.photoeditor.lovephotoframe.adapter.EffectAdapter;
import billion.photoeditor.lovephotoframe.adapter.OverlayAdapter;
import billion.photoeditor.lovephotoframe.comman.Common;
import billion.photoeditor.lovephotoframe.model.Background;
import billion.photoeditor.lovephotoframe.view.Effects;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Second editing screen: overlays and effects over EditingActivity.editedbitmap,
 * then saves the frame as drawn and opens SaveWithShareActivity.
 */
public class EditingActivity1 extends AppCompatActivity implements OverlayAdapter.OnrvItemClick,
        EffectAdapter.OnrvEffectItemClick {

    /**
     * Static so a new instance's OverlayAdapter starts from the last chosen overlay.
     */
    public static int bgpos;
    /**
     * The saved image and its path, read by SaveWithShareActivity.
     */
    public static Bitmap finaleditedbitmap;
    public static String _url;

    String[] effectNames = {"None", "Grey", "Sepia", "Invert", "Warm", "Cool", "Faded", "Contrast",
            "Bright", "Dark", "Vivid", "Muted", "Rose", "Lime", "Ocean", "Swap", "Cyan", "Magenta",
            "Yellow", "Golden", "Night", "B&W", "Vintage"};

    FrameLayout mainFrame;
    ImageView photoImage, overlayImage;
    LinearLayout overlayLayout, effectLayout, saveLayout, backLayout;
    RecyclerView overlayRecycler, effectRecycler;
    ArrayList<Background> overlays;
    OverlayAdapter overlayAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_editing1);

        mainFrame = findViewById(R.id.fl_main);
        photoImage = findViewById(R.id.iv_photo);
        overlayImage = findViewById(R.id.iv_overlay);
        photoImage.setImageBitmap(EditingActivity.editedbitmap);

        overlays = new ArrayList<Background>();
        overlays.add(new Background(R.drawable.frame1));
        overlays.add(new Background(R.drawable.frame2));
        overlays.add(new Background(R.drawable.frame3));
        overlayRecycler = setList(R.id.rv_overlay, overlayAdapter = new OverlayAdapter(this, this, overlays, bgpos));
        effectRecycler = setList(R.id.rv_effect, new EffectAdapter(this, this, effectNames));

        overlayLayout = findViewById(R.id.ll_overlay);
        effectLayout = findViewById(R.id.ll_effect);
        saveLayout = findViewById(R.id.ll_save);
        backLayout = findViewById(R.id.ll_back);

        setTool(overlayLayout, overlayRecycler);
        setTool(effectLayout, effectRecycler);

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
                int visibility = panel.getVisibility() == View.GONE ? View.VISIBLE : View.GONE;
                overlayRecycler.setVisibility(View.GONE);
                effectRecycler.setVisibility(View.GONE);
                panel.setVisibility(visibility);
            }
        });
    }

    /**
     * Writes the frame as drawn into the folder Common.app_name on external storage, then opens
     * the share screen and closes the screens below, which pass RESULT_OK up.
     */
    private void save() {
        Bitmap bitmap = Bitmap.createBitmap(mainFrame.getWidth(), mainFrame.getHeight(), Bitmap.Config.ARGB_8888);
        mainFrame.draw(new Canvas(bitmap));
        File folder = new File(Environment.getExternalStorageDirectory().getPath() + "/" + Common.app_name);
        folder.mkdirs();
        File file = new File(folder, "Photo_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            Toast.makeText(this, "Image not saved", Toast.LENGTH_SHORT).show();
            return;
        }
        finaleditedbitmap = bitmap;
        _url = file.getPath();
        startActivity(new Intent(EditingActivity1.this, SaveWithShareActivity.class));
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void OnbgItemClick(int imageres, int position) {
        bgpos = position;
        overlayAdapter.notifyDataSetChanged();
        overlayImage.setImageResource(imageres);
    }

    @Override
    public void OnEffectItemClick(int position) {
        Effects.applyEffect(photoImage, position);
    }

}
