/*
 * Robolectric tests of what Edit does when saving, going back and receiving a new gallery picture.
 * A save is checked through its side effects: the file named in WelleDor.shareuri,
 * WelleDor.finalBitmap, the media-scan broadcast and the next started activity. Failure is forced
 * by putting a plain file where the app folder goes, and the back tests find the dialog through
 * ShadowDialog and press its buttons.
 */
package welledor.rakhiphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static welledor.rakhiphotoframe.Launch.click;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Saving from Edit, the discard dialog and a new photo. */
@RunWith(RobolectricTestRunner.class)
public class EditSaveTest {

    @Test
    public void saveWritesAJpegOfTheFrameAndOpensSave() throws Exception {
        Edit edit = Launch.edit();
        click(edit.save);

        // shareuri holds a plain file path here, since it is passed straight to File.
        File saved = new File(WelleDor.shareuri);
        assertEquals(new File(Environment.getExternalStorageDirectory(), WelleDor.appname), saved.getParentFile());
        // Names are Photo_ followed by groups of 8 and 6 digits, so the test matches the pattern
        // instead of an exact time.
        assertTrue(saved.getName().matches("Photo_\\d{8}_\\d{6}\\.jpeg"));
        Bitmap jpeg = BitmapFactory.decodeFile(saved.getPath());
        // The JPEG has exactly frame_Main's pixel size, so the save captures that view at 1:1.
        assertEquals(edit.frame_Main.getWidth(), jpeg.getWidth());
        assertEquals(edit.frame_Main.getHeight(), jpeg.getHeight());
        assertEquals(edit.frame_Main.getWidth(), WelleDor.finalBitmap.getWidth());

        // The first broadcast is the media-scanner request for the new file.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(saved), scan.getData());
        Launch.next(edit, Save.class);
    }

    @Test
    public void aSaveThatFailsSaysSoAndStaysOnEdit() throws Exception {
        Edit edit = Launch.edit();
        // A plain file where the app's folder should be: the folder can't be made.
        new File(Environment.getExternalStorageDirectory(), WelleDor.appname).createNewFile();
        // Clears activities started during launch, so only one started by the save could show up.
        shadowOf(edit.getApplication()).clearNextStartedActivities();
        click(edit.save);
        assertEquals("Could not save the image", ShadowToast.getTextOfLatestToast());
        // A failed save leaves Edit in place and starts no Save activity.
        assertNull(shadowOf(edit).getNextStartedActivity());
    }

    @Test
    public void backAsksBeforeLeaving() throws Exception {
        Edit edit = Launch.edit();
        edit.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's rate button is hidden when it is leaving Edit.
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_rate).getVisibility());
        click(dialog.findViewById(R.id.btn_no));
        assertFalse(dialog.isShowing());
        // No closes the dialog and keeps Edit open; Yes on a fresh dialog finishes Edit.
        assertFalse(edit.isFinishing());

        edit.onBackPressed();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes));
        assertTrue(edit.isFinishing());
    }

    @Test
    public void aGalleryResultReplacesThePhoto() throws Exception {
        Edit edit = Launch.edit();
        Drawable before = edit.i_id.getDrawable();
        // Legacy graphics can't decode a file Uri into a Drawable; a resource Uri takes the same path.
        Uri picked = Uri.parse("android.resource://welledor.rakhiphotoframe/" + R.drawable.b);
        // Calls the result callback directly with Edit's gallery request code, as the picker
        // would.
        edit.onActivityResult(Edit.RE_GALLERY, Activity.RESULT_OK, new Intent().setData(picked));
        // An identity comparison, so any new Drawable passes whatever it shows.
        assertFalse(before == edit.i_id.getDrawable());
    }
}
