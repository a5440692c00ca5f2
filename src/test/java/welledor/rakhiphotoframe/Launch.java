/*
 * Starts the app the way the launcher does and walks it to Edit: splash() builds Splash from the
 * package's launch intent, edit() answers its gallery request with a photo() file, and next()
 * builds the activity that was started. touch, tapItem and click feed input to views and then
 * drain the main looper, so work the app posts during the input has run before a test asserts.
 */
package welledor.rakhiphotoframe;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Test helper: starts the app from its launcher intent and walks it to Edit. */
class Launch {

    static Splash splash() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return Robolectric.buildActivity(Splash.class, launch).setup().get();
    }

    /** A solid-colour PNG file, as the gallery would hand back. */
    static Uri photo(int color) throws IOException {
        // Written as lossless PNG, where the quality of 100 is ignored, to a temp file that is not
        // deleted here.
        Bitmap bitmap = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** The activity the given one started last, built and shown. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // Consumes one recorded start; the assertion fails when its class differs, and a
        // NullPointerException follows if nothing was started or the intent names no component.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Splash, the gallery button and a picked photo: the Edit screen that opens. */
    static Edit edit() throws IOException {
        Splash splash = splash();
        splash.findViewById(R.id.btn_gallery).performClick();
        Intent pick = shadowOf(splash).getNextStartedActivityForResult().intent;
        shadowOf(splash).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo(Color.RED)));
        return next(splash, Edit.class);
    }

    /** One touch event with a finger at each x, y in the view's coordinates, then the looper runs. */
    static void touch(View view, int action, float... xy) {
        // Two values per finger, so touch(v, ACTION_DOWN, 10, 20, 30, 40) sends pointers 0 and 1
        // and an odd last value is dropped; the action goes in as given, with no pointer index
        // folded in.
        int fingers = xy.length / 2;
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[fingers];
        MotionEvent.PointerCoords[] places = new MotionEvent.PointerCoords[fingers];
        for (int i = 0; i < fingers; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            places[i] = new MotionEvent.PointerCoords();
            places[i].x = xy[2 * i];
            places[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // The event goes straight to this view's dispatchTouchEvent, so the coordinates are the
        // view's own, not the screen's.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, fingers, ids, places, 0, 0, 1, 1, 0, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger tap on the item at position of a panel. */
    static void tapItem(HorizontalListView panel, int position) {
        View item = panel.getChildAt(position);
        // The item's centre in panel coordinates, 10 pixels below the panel's top; position is a
        // child index, so the item must already be laid out.
        float x = item.getLeft() + item.getWidth() / 2f;
        touch(panel, MotionEvent.ACTION_DOWN, x, 10);
        touch(panel, MotionEvent.ACTION_UP, x, 10);
    }

    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
