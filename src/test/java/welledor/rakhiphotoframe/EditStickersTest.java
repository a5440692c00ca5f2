/*
 * Drives the Edit screen from a fresh Launch.edit() in each test, using Launch's helpers to tap
 * the sticker panel, send raw touches to frame_Main and click buttons. Sticker state is checked in
 * two places that must agree: edit.mViews and the children of frame_Main, whose last child top()
 * reads as the sticker drawn above the rest. Text comes from AddText, which the test builds from
 * Edit's request and then answers on Edit's behalf.
 */
package welledor.rakhiphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static welledor.rakhiphotoframe.Launch.click;
import static welledor.rakhiphotoframe.Launch.tapItem;
import static welledor.rakhiphotoframe.Launch.touch;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import welledor.rakhiphotoframe.Sticker.StickerView;

/** Stickers and text on Edit's photo. */
@RunWith(RobolectricTestRunner.class)
public class EditStickersTest {

    /**
     * Android draws the last child of frame_Main above the earlier ones; the cast throws
     * ClassCastException if that child is not a StickerView, so call this only after a sticker was
     * added.
     */
    private static StickerView top(Edit edit) {
        return (StickerView) edit.frame_Main.getChildAt(edit.frame_Main.getChildCount() - 1);
    }

    @Test
    public void stickersAreAddedMovedPickedAndDeleted() throws Exception {
        Edit edit = Launch.edit();
        click(edit.sticker);
        // Each tap on a panel item adds a new sticker in edit mode and takes the earlier one out
        // of it, so with two stickers only the newest is inEdit.
        tapItem(edit.hlsticker, 0);
        StickerView first = top(edit);
        tapItem(edit.hlsticker, 1);
        StickerView second = top(edit);
        assertEquals(2, edit.mViews.size());
        assertTrue(second.inEdit);
        assertFalse(first.inEdit);

        // Drag the second sticker off the first, then touch the first where both were.
        float cx = edit.frame_Main.getWidth() / 2f, cy = edit.frame_Main.getHeight() / 2f;
        touch(edit.frame_Main, MotionEvent.ACTION_DOWN, cx, cy);
        touch(edit.frame_Main, MotionEvent.ACTION_MOVE, cx + 150, cy);
        touch(edit.frame_Main, MotionEvent.ACTION_UP, cx + 150, cy);
        touch(edit.frame_Main, MotionEvent.ACTION_DOWN, cx, cy);
        touch(edit.frame_Main, MotionEvent.ACTION_UP, cx, cy);
        assertTrue(first.inEdit);
        assertFalse(second.inEdit);
        // Picking a sticker moves it to the end of both mViews and frame_Main, so the first
        // sticker, added at index 0, is now at index 1 and on top.
        assertSame(first, edit.mViews.get(1));
        assertSame(first, top(edit));

        float[] corners = first.corners();
        // corners() holds x, y pairs; a single ACTION_DOWN on the first pair, with no ACTION_UP,
        // removes the sticker from both mViews and frame_Main.
        touch(edit.frame_Main, MotionEvent.ACTION_DOWN, corners[0], corners[1]);
        assertEquals(1, edit.mViews.size());
        assertEquals(-1, edit.frame_Main.indexOfChild(first));

        click(edit.frame);
        assertFalse(second.inEdit);
    }

    @Test
    public void resizeCornerScalesAndTurnsTheSticker() throws Exception {
        Edit edit = Launch.edit();
        click(edit.sticker);
        tapItem(edit.hlsticker, 1);
        StickerView sticker = top(edit);
        float[] c = sticker.corners();
        float cx = (c[0] + c[4]) / 2, cy = (c[1] + c[5]) / 2;
        touch(edit.frame_Main, MotionEvent.ACTION_DOWN, c[4], c[5]);
        // Twice as far from the centre, turned a quarter clockwise.
        touch(edit.frame_Main, MotionEvent.ACTION_MOVE, cx - 2 * (c[5] - cy), cy + 2 * (c[4] - cx));
        float[] after = sticker.corners();
        // c[0], c[1] and c[4], c[5] are opposite corners around the centre, and the target maps
        // the corner's offset (dx, dy) to (-2dy, 2dx): centre (100, 100) and corner (150, 130)
        // give dx 50, dy 30 and a finger at (40, 200), so the diagonal doubles and the corner
        // lands at x 40, within half a pixel.
        assertEquals(2 * Math.hypot(c[4] - c[0], c[5] - c[1]), Math.hypot(after[4] - after[0], after[5] - after[1]), 0.5);
        assertEquals(cx - 2 * (c[5] - cy), after[4], 0.5);
    }

    @Test
    public void typedTextComesBackAsASticker() throws Exception {
        Edit edit = Launch.edit();
        click(edit.text);
        Intent request = shadowOf(edit).getNextStartedActivityForResult().intent;
        AddText addText = Robolectric.buildActivity(AddText.class, request).setup().get();
        addText.editText.setText("Rakhi");
        click(addText.findViewById(R.id.btn_done));
        assertTrue(addText.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(addText).getResultCode());

        // Edit gets null data, so the sticker's bitmap can only come from the static
        // AddText.textBitmap, which top() shows is the very same object.
        shadowOf(edit).receiveResult(request, Activity.RESULT_OK, null);
        assertSame(AddText.textBitmap, top(edit).bitmap);
        assertTrue(top(edit).inEdit);
    }

    @Test
    public void emptyTextIsRefusedAndBackingOutLeavesEditWorking() throws Exception {
        Edit edit = Launch.edit();
        click(edit.text);
        Intent request = shadowOf(edit).getNextStartedActivityForResult().intent;
        ActivityController<AddText> controller = Robolectric.buildActivity(AddText.class, request).setup();
        click(controller.get().findViewById(R.id.btn_done));
        assertFalse(controller.get().isFinishing());
        assertEquals("Please type some text", ShadowToast.getTextOfLatestToast());

        controller.get().finish();
        // A cancelled result adds no sticker, and Save still runs on a photo without stickers
        // while Edit stays open.
        shadowOf(edit).receiveResult(request, Activity.RESULT_CANCELED, null);
        assertNull(AddText.textBitmap);
        assertEquals(0, edit.mViews.size());
        click(edit.save);
        assertFalse(edit.isFinishing());
    }
}
