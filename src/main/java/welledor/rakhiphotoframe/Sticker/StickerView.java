/*
 * Keeps the sticker's placement as one Matrix from bitmap to view coordinates; drawing, corner
 * positions and hit testing all go through it, and gestures change it with post-operations.
 * ACTION_DOWN picks a mode from where the finger lands: delete, resize and turn around the bitmap
 * centre, or move. ACTION_MOVE applies that mode from the previous touch point, and any other
 * action ends it. operationListener must be set before a touch lands on the bitmap, because it is
 * called directly.
 */
package welledor.rakhiphotoframe.Sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A sticker over the photo: it fills its parent and draws its bitmap, centred at first. In edit
 * mode it draws a border, a delete corner (top left) and a resize/turn corner (bottom right).
 * Touches outside the bitmap are not taken, so the views below still get them.
 */
public class StickerView extends View {

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerView stickerView);

        void onTop(StickerView stickerView);
    }

    /**
     * The mode chosen on ACTION_DOWN; with NONE, ACTION_MOVE only redraws.
     */
    private static final int NONE = 0, MOVE = 1, RESIZE = 2;

    public Bitmap bitmap;
    public final Matrix matrix = new Matrix();
    public boolean inEdit;
    public OperationListener operationListener;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint deletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint resizePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float cornerRadius;
    private int mode = NONE;
    private float lastX, lastY;

    public StickerView(Context context) {
        super(context);
        // 14 dp, the radius of both corner circles and of their touch areas: 42 px at density 3.
        cornerRadius = 14 * context.getResources().getDisplayMetrics().density;
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(3);
        deletePaint.setColor(Color.RED);
        resizePaint.setColor(Color.BLUE);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Centres only on the first sizing from 0x0, so later size changes keep the sticker where
        // the user put it. A 200x100 bitmap in a 1080x1200 view is moved by 440 and 550. A bitmap
        // set after that first sizing is not centred.
        if (oldw == 0 && oldh == 0 && bitmap != null) {
            matrix.setTranslate((w - bitmap.getWidth()) / 2f, (h - bitmap.getHeight()) / 2f);
        }
    }

    /** The bitmap's corners on screen: top left, top right, bottom right, bottom left. */
    public float[] corners() {
        float w = bitmap.getWidth(), h = bitmap.getHeight();
        // Pairs 0-1 and 4-5 are the delete and resize corners that onDraw and onTouchEvent read. A
        // bitmap must be set.
        float[] points = {0, 0, w, 0, w, h, 0, h};
        matrix.mapPoints(points);
        return points;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, matrix, null);
        if (inEdit) {
            float[] p = corners();
            // Joins each corner to the next and the last back to the first: at i = 6 the modulo
            // wraps to indexes 0 and 1.
            for (int i = 0; i < 8; i += 2) {
                canvas.drawLine(p[i], p[i + 1], p[(i + 2) % 8], p[(i + 3) % 8], borderPaint);
            }
            canvas.drawCircle(p[0], p[1], cornerRadius, deletePaint);
            canvas.drawCircle(p[4], p[5], cornerRadius, resizePaint);
        }
    }

    private boolean near(float x, float y, float cornerX, float cornerY) {
        // A touch counts if it lands inside a circle the same size as the drawn one.
        return Math.hypot(x - cornerX, y - cornerY) <= cornerRadius;
    }

    private boolean onBitmap(float x, float y) {
        Matrix inverse = new Matrix();
        // Maps the touch back into bitmap pixels so the test holds at any scale and rotation.
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        // Bounds are half-open: on a 200x100 bitmap, x from 0 up to just under 200 counts.
        return point[0] >= 0 && point[1] >= 0 && point[0] < bitmap.getWidth() && point[1] < bitmap.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (bitmap == null) {
                    return false;
                }
                float[] p = corners();
                // Delete is checked before resize and move, so a tap on the delete circle wins
                // even where it overlaps the bitmap; removing the sticker is left to the listener.
                if (inEdit && near(x, y, p[0], p[1])) {
                    operationListener.onDeleteClick();
                    return true;
                }
                // The resize corner is live only in edit mode and may lie outside the bitmap,
                // which is why it is tested before onBitmap.
                if (inEdit && near(x, y, p[4], p[5])) {
                    mode = RESIZE;
                } else if (onBitmap(x, y)) {
                    mode = MOVE;
                } else {
                    // Declining the down event means this view gets nothing more from the gesture,
                    // so the touch passes to views below.
                    return false;
                }
                // A sticker not yet in edit mode asks the listener to put it there; one already in
                // edit mode doesn't ask again.
                if (!inEdit) {
                    operationListener.onEdit(this);
                }
                // Raised above its siblings so it draws on top and is offered touches first; onTop
                // then tells the listener which sticker is in front.
                bringToFront();
                operationListener.onTop(this);
                break;
            case MotionEvent.ACTION_MOVE:
                // The centre is recomputed from the matrix on every move, so resizing pivots
                // around where the sticker is now.
                float[] centre = {bitmap.getWidth() / 2f, bitmap.getHeight() / 2f};
                matrix.mapPoints(centre);
                if (mode == RESIZE) {
                    // The scale is the ratio of the finger's distance from the centre now to its
                    // distance at the previous event: moving from 50 px to 75 px away scales by
                    // 1.5.
                    float scale = (float) (Math.hypot(x - centre[0], y - centre[1])
                            / Math.hypot(lastX - centre[0], lastY - centre[1]));
                    // The turn is the change in the finger's angle around the centre, in degrees.
                    float turn = (float) Math.toDegrees(Math.atan2(y - centre[1], x - centre[0])
                            - Math.atan2(lastY - centre[1], lastX - centre[0]));
                    // Both are post-applied around the same point, so the centre stays fixed while
                    // the sticker grows and turns.
                    matrix.postScale(scale, scale, centre[0], centre[1]);
                    matrix.postRotate(turn, centre[0], centre[1]);
                } else if (mode == MOVE) {
                    matrix.postTranslate(x - lastX, y - lastY);
                }
                invalidate();
                break;
            default:
                // UP, CANCEL and pointer events all end the gesture, so further moves do nothing
                // until the next down.
                mode = NONE;
                break;
        }
        // Stored after every event, so each MOVE works from the previous point, not from the down
        // point.
        lastX = x;
        lastY = y;
        return true;
    }
}
