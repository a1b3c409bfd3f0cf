package billion.photoeditor.lovephotoframe.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import billion.photoeditor.lovephotoframe.R;
import billion.photoeditor.lovephotoframe.comman.Common;

/**
 * Keeps the part of Common.selectedBitmap that the user's finger traces round, then opens the
 * editing screen (request 101) with it.
 */
public class FreeCropActivity extends AppCompatActivity {

    ImageView cropImage, doneButton, backButton;
    /**
     * The photo with the trace drawn on it; the photo itself stays untouched for the crop.
     */
    Bitmap traceBitmap;
    Canvas traceCanvas;
    Paint tracePaint;
    /**
     * The outline in the photo's own pixels.
     */
    Path outline = new Path();
    float lastX, lastY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_free_crop);

        cropImage = findViewById(R.id.iv_crop);
        doneButton = findViewById(R.id.done);
        backButton = findViewById(R.id.back);

        traceBitmap = Common.selectedBitmap.copy(Bitmap.Config.ARGB_8888, true);
        traceCanvas = new Canvas(traceBitmap);
        tracePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tracePaint.setColor(Color.RED);
        tracePaint.setStyle(Paint.Style.STROKE);
        tracePaint.setStrokeWidth(Math.max(2, traceBitmap.getWidth() / 150f));
        cropImage.setImageBitmap(traceBitmap);

        cropImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // The finger's place on the view, mapped back into the photo's pixels.
                float[] point = {event.getX(), event.getY()};
                Common.toImagePixels(cropImage, point);
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // A new trace replaces the old one, on screen too.
                    traceBitmap.eraseColor(Color.TRANSPARENT);
                    traceCanvas.drawBitmap(Common.selectedBitmap, 0, 0, null);
                    outline.reset();
                    outline.moveTo(point[0], point[1]);
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    outline.lineTo(point[0], point[1]);
                    traceCanvas.drawLine(lastX, lastY, point[0], point[1], tracePaint);
                    cropImage.invalidate();
                }
                lastX = point[0];
                lastY = point[1];
                return true;
            }
        });

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!outline.isEmpty()) {
                    Common.selectedBitmap = cropOutline(Common.selectedBitmap, outline);
                }
                startActivityForResult(new Intent(FreeCropActivity.this, EditingActivity.class), 101);
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * A bitmap the size of the outline's bounds, holding the photo inside the outline and
     * transparent outside it.
     */
    private Bitmap cropOutline(Bitmap photo, Path outline) {
        RectF bounds = new RectF();
        outline.close();
        outline.computeBounds(bounds, true);
        Rect rect = new Rect();
        bounds.roundOut(rect);
        // An outline that encloses no area, such as a tap, counts as no trace.
        if (bounds.isEmpty() || !rect.intersect(0, 0, photo.getWidth(), photo.getHeight())) {
            return photo;
        }
        Bitmap cropped = Bitmap.createBitmap(rect.width(), rect.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(cropped);
        canvas.translate(-rect.left, -rect.top);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawPath(outline, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(photo, 0, 0, paint);
        return cropped;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The editor's success is passed up, so the home screen closes as well.
        if (resultCode == RESULT_OK && requestCode == 101) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
