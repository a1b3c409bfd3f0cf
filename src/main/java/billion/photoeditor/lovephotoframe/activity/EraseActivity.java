/*
 * Works on a mutable ARGB_8888 copy of EditingActivity.Edit_bit, so Edit_bit is unchanged until
 * Done swaps the copy in. Each touch event maps the finger into bitmap pixels and draws a
 * CLEAR-mode line from the previous point, which turns the pixels under it transparent. The
 * ImageView shows that same bitmap, so invalidate alone updates the screen.
 */
package billion.photoeditor.lovephotoframe.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import billion.photoeditor.lovephotoframe.R;
import billion.photoeditor.lovephotoframe.comman.Common;

/**
 * Rubs out parts of EditingActivity.Edit_bit with a round brush. Done stores the result back in
 * Edit_bit and returns RESULT_OK; back leaves Edit_bit as it was.
 */
public class EraseActivity extends AppCompatActivity {

    /**
     * The brush's width on screen, in pixels.
     */
    private static final float BRUSH_WIDTH = 40;
    ImageView eraseImage, doneButton, backButton;
    Bitmap erasedBitmap;
    Canvas eraseCanvas;
    Paint erasePaint;
    float lastX, lastY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_erase);

        eraseImage = findViewById(R.id.iv_erase);
        doneButton = findViewById(R.id.done);
        backButton = findViewById(R.id.back);

        // A mutable copy is needed for the Canvas; ARGB_8888 has an alpha channel, so cleared
        // pixels can become transparent.
        erasedBitmap = EditingActivity.Edit_bit.copy(Bitmap.Config.ARGB_8888, true);
        eraseCanvas = new Canvas(erasedBitmap);
        erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLEAR writes transparent pixels whatever the paint colour.
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        erasePaint.setStyle(Paint.Style.STROKE);
        // Round caps make each segment end round, so the segments joined move by move form a
        // smooth stroke.
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
        eraseImage.setImageBitmap(erasedBitmap);

        eraseImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // The finger's place on the view, mapped back into the bitmap's pixels; the brush
                // keeps its size on screen whatever the fit.
                float[] point = {event.getX(), event.getY()};
                Matrix inverse = Common.toImagePixels(eraseImage, point);
                // mapRadius turns the screen width into bitmap pixels; for example, with the image
                // shown at half size the inverse scales by 2 and the stroke is 80 pixels wide.
                erasePaint.setStrokeWidth(inverse.mapRadius(BRUSH_WIDTH));
                // On DOWN the previous point is reset to the current one, so the first segment has
                // zero length and does not join the last stroke.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    lastX = point[0];
                    lastY = point[1];
                }
                eraseCanvas.drawLine(lastX, lastY, point[0], point[1], erasePaint);
                lastX = point[0];
                lastY = point[1];
                eraseImage.invalidate();
                return true;
            }
        });

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditingActivity.Edit_bit = erasedBitmap;
                setResult(RESULT_OK);
                finish();
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
