package billion.photoeditor.lovephotoframe.MyTouch;

import android.view.MotionEvent;
import android.view.View;

/**
 * Moves a view with one finger and scales it with two, through the view's translation and scale.
 * It consumes every touch it is given.
 */
public class FrontOnMultitouch implements View.OnTouchListener {

    private float lastX, lastY;
    private float startDistance, startScale;
    private boolean pinching;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates stay put while the view moves under the finger.
                lastX = event.getRawX();
                lastY = event.getRawY();
                pinching = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startDistance = spacing(view, event);
                startScale = Math.abs(view.getScaleY());
                pinching = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (pinching) {
                    if (event.getPointerCount() > 1 && startDistance > 0) {
                        float scale = startScale * spacing(view, event) / startDistance;
                        // The sign of scaleX is kept, so a flipped view stays flipped.
                        view.setScaleX(view.getScaleX() < 0 ? -scale : scale);
                        view.setScaleY(scale);
                    }
                } else {
                    view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
                    view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                }
                break;
        }
        return true;
    }

    /**
     * The fingers' distance on screen: the event's coordinates are the view's own, which shrink
     * as the view grows, so they are scaled back.
     */
    private float spacing(View view, MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy) * Math.abs(view.getScaleY());
    }
}
