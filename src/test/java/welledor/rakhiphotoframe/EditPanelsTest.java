/*
 * Robolectric tests that start Edit through Launch, drive it with Launch's click, tapItem and
 * touch helpers, and then read view state directly. They check frame drawable colours, item
 * backgrounds, panel visibility, the photo's color filter, and its translation, scale and
 * rotation. Together they cover HorizontalListView scrolling and highlighting, the Effact filters
 * and MultiTouchListener gestures as seen through Edit's public fields.
 */
package welledor.rakhiphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static welledor.rakhiphotoframe.Launch.click;
import static welledor.rakhiphotoframe.Launch.tapItem;
import static welledor.rakhiphotoframe.Launch.touch;

import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Edit's photo, frame panel, panel toggles and effects. */
@RunWith(RobolectricTestRunner.class)
public class EditPanelsTest {

    private static int frameColour(Edit edit) {
        // Reads the top-left pixel of the shown frame bitmap, so frames are told apart by their
        // colour there.
        return ((BitmapDrawable) edit.frame_id.getDrawable()).getBitmap().getPixel(0, 0);
    }

    @Test
    public void tappingAFrameShowsItAndMovesTheHighlight() throws Exception {
        Edit edit = Launch.edit();
        assertEquals(0xFFD32F2F, frameColour(edit));
        // The first frame starts highlighted; tapping item 1 moves the background from child 0 to
        // child 1.
        assertNotNull(edit.hlframe.getChildAt(0).getBackground());

        tapItem(edit.hlframe, 1);
        assertEquals(0xFFFFB300, frameColour(edit));
        assertNull(edit.hlframe.getChildAt(0).getBackground());
        assertNotNull(edit.hlframe.getChildAt(1).getBackground());
    }

    @Test
    public void toolbarButtonsToggleTheirPanelsOneAtATime() throws Exception {
        Edit edit = Launch.edit();
        // Opening one panel hides the others, and a second click on the open panel's button hides
        // it.
        click(edit.sticker);
        assertEquals(View.GONE, edit.hlframe.getVisibility());
        assertEquals(View.VISIBLE, edit.hlsticker.getVisibility());
        click(edit.effect);
        assertEquals(View.GONE, edit.hlsticker.getVisibility());
        assertEquals(View.VISIBLE, edit.hleffect.getVisibility());
        click(edit.effect);
        assertEquals(View.GONE, edit.hleffect.getVisibility());
        click(edit.frame);
        assertEquals(View.VISIBLE, edit.hlframe.getVisibility());
    }

    @Test
    public void effectItemsFilterThePhotoNoneClearsItAndTheRowScrolls() throws Exception {
        Edit edit = Launch.edit();
        click(edit.effect);
        // 19 children means every effect item is laid out at once, because HorizontalListView
        // keeps one child per item.
        assertEquals(19, edit.hleffect.getChildCount());
        tapItem(edit.hleffect, 1);
        assertNotNull(edit.i_id.getColorFilter());
        assertNotNull(edit.hleffect.getChildAt(1).getBackground());
        // Item 0 clears the filter instead of setting another one.
        tapItem(edit.hleffect, 0);
        assertNull(edit.i_id.getColorFilter());

        // A 100 px drag to the left sets scrollOffset to 100, so the first child is laid out at
        // -100. This holds only while the row is at least 100 px wider than the view, or the clamp
        // would cut it.
        touch(edit.hleffect, MotionEvent.ACTION_DOWN, 200, 10);
        touch(edit.hleffect, MotionEvent.ACTION_MOVE, 100, 10);
        touch(edit.hleffect, MotionEvent.ACTION_UP, 100, 10);
        assertEquals(-100, edit.hleffect.getChildAt(0).getLeft());
    }

    @Test
    public void oneFingerDragsThePhoto() throws Exception {
        Edit edit = Launch.edit();
        touch(edit.i_id, MotionEvent.ACTION_DOWN, 50, 50);
        touch(edit.i_id, MotionEvent.ACTION_MOVE, 80, 90);
        touch(edit.i_id, MotionEvent.ACTION_UP, 80, 90);
        // Moving from (50,50) to (80,90) translates the photo by the difference, 30 and 40.
        assertEquals(30, edit.i_id.getTranslationX(), 0.01);
        assertEquals(40, edit.i_id.getTranslationY(), 0.01);
    }

    @Test
    public void twoFingersZoomAndTurnThePhoto() throws Exception {
        Edit edit = Launch.edit();
        touch(edit.i_id, MotionEvent.ACTION_DOWN, 100, 100);
        // The second pointer goes down at index 1, carried in the action's shifted bits; the two
        // fingers start 50 px apart along x.
        touch(edit.i_id, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 150, 100);
        // Finger two moves to 100 px below finger one, so the distance doubles from 50 to 100 and
        // the angle goes from 0 to 90 degrees.
        touch(edit.i_id, MotionEvent.ACTION_MOVE, 100, 100, 100, 200);
        assertEquals(2, edit.i_id.getScaleX(), 0.01);
        assertEquals(90, edit.i_id.getRotation(), 0.01);
        // A two-finger move leaves the translation alone.
        assertEquals(0, edit.i_id.getTranslationX(), 0.01);
    }
}
