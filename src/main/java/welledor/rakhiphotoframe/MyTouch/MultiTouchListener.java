/*
 * Changes the view's translation, scale and rotation directly from touch events. It keeps the last
 * finger position, two-finger distance and angle between events, so each move applies only the
 * change since the previous one. Every event is copied and mapped through the view's matrix before
 * use.
 */
package welledor.rakhiphotoframe.MyTouch;

import android.view.MotionEvent;
import android.view.View;

/**
 * The photo's touch listener: one finger drags the view, two fingers zoom and turn it. Touches are
 * read in the parent's coordinates, which do not move with the view.
 */
public class MultiTouchListener implements View.OnTouchListener {

    /**
     * Gesture state carried between events; one listener instance serves one view's gestures.
     */
    private float lastX, lastY, lastDistance, lastAngle;

    @Override
    public boolean onTouch(View view, MotionEvent viewEvent) {
        // A copy is transformed, leaving the delivered event unchanged; the copy is recycled
        // before returning.
        MotionEvent event = MotionEvent.obtain(viewEvent);
        event.transform(view.getMatrix());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                lastDistance = distance(event);
                lastAngle = angle(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger left behind goes on dragging from where it is, not from the first one.
                lastX = Float.NaN;
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    float distance = distance(event);
                    float angle = angle(event);
                    // Scaling is skipped when the fingers started at the same point, since the
                    // ratio would divide by zero.
                    if (lastDistance > 0) {
                        view.setScaleX(view.getScaleX() * distance / lastDistance);
                        view.setScaleY(view.getScaleY() * distance / lastDistance);
                    }
                    // Angles are in degrees from atan2: the second finger moving from beside the
                    // first to straight below it goes from 0 to 90, so the view turns 90.
                    view.setRotation(view.getRotation() + angle - lastAngle);
                    lastDistance = distance;
                    lastAngle = angle;
                } else {
                    // NaN means no reference point exists yet, so this move only records one.
                    if (!Float.isNaN(lastX)) {
                        view.setTranslationX(view.getTranslationX() + event.getX() - lastX);
                        view.setTranslationY(view.getTranslationY() + event.getY() - lastY);
                    }
                    lastX = event.getX();
                    lastY = event.getY();
                }
                break;
        }
        event.recycle();
        return true;
    }

    private static float distance(MotionEvent event) {
        // Only pointer indexes 0 and 1 are read; a third finger is ignored.
        return (float) Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
    }

    private static float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }
}
