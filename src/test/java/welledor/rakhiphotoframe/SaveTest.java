/*
 * Reaches the Save screen by saving from a freshly launched Edit, then checks what it shows and
 * where its buttons lead. The share pieces come from BoomMenuButton, which shows them in a dialog
 * that tapPiece opens, reads and taps. Whether a share app is present is set through Robolectric's
 * package manager, with checkActivities turning an unresolved start into an error the app must
 * handle. Expected paths are read back from WelleDor.shareuri, the saved file, and
 * WelleDor.appname.
 */
package welledor.rakhiphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static welledor.rakhiphotoframe.Launch.click;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

/** The Save screen: the saved image, the share menu and my creations. */
@RunWith(RobolectricTestRunner.class)
public class SaveTest {

    private static Save save() throws Exception {
        // FileProvider keeps each authority's roots in a static cache, but every test has its own
        // external storage folder.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        Edit edit = Launch.edit();
        click(edit.save);
        return Launch.next(edit, Save.class);
    }

    /** Opens the boom menu and taps the piece at index; answers the pieces' texts. */
    private static String tapPiece(Save save, int index) {
        click(save.findViewById(R.id.bmb2));
        // The menu dialog holds its vertical list of pieces as the first child of the content
        // frame; the texts are read before the tap, because the tap dismisses the dialog.
        ViewGroup content = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        LinearLayout pieces = (LinearLayout) content.getChildAt(0);
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < pieces.getChildCount(); i++) {
            texts.append(((TextView) pieces.getChildAt(i)).getText()).append(' ');
        }
        click(pieces.getChildAt(index));
        return texts.toString().trim();
    }

    @Test
    public void showsTheSavedImageAndItsPath() throws Exception {
        Save save = save();
        assertEquals(WelleDor.shareuri, save.iconPath.getText().toString());
        assertEquals(0, ((LinearLayout) save.findViewById(R.id.native_ad_container)).getChildCount());
        assertTrue(save.finalImage.getDrawable() != null);
    }

    @Test
    public void sharingToAnAbsentAppShowsItsToast() throws Exception {
        Save save = save();
        // With checkActivities on, starting an activity that nothing resolves throws
        // ActivityNotFoundException, so each toast shows how Save handles an absent app.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        String[] toasts = {"Instagram", "WhatsApp", "Facebook", "Hike"};
        for (int i = 0; i < toasts.length; i++) {
            // Each pass reopens the menu; pieces 0 to 3 are the four apps in the toast list and
            // piece 4 is More.
            assertEquals("Instagram WhatsApp Facebook Hike More", tapPiece(save, i));
            assertEquals(toasts[i] + " doesn't installed", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void sharingToWhatsAppSendsTheSavedFileThroughTheProvider() throws Exception {
        Save save = save();
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ComponentName whatsapp = new ComponentName("com.whatsapp", "com.whatsapp.Share");
        shadowOf(save.getPackageManager()).addActivityIfNotPresent(whatsapp);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addDataType("image/*");
        // startActivity matches implicit intents as if they carried CATEGORY_DEFAULT, so the
        // filter needs that category for the package-limited send to resolve to the registered
        // activity.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(save.getPackageManager()).addIntentFilterForActivity(whatsapp, filter);

        tapPiece(save, 1);
        Intent sent = shadowOf(save).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("image/*", sent.getType());
        assertEquals("com.whatsapp", sent.getPackage());
        Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        // FileProvider encodes each path segment, so the Uri is the authority, the name given to
        // the external root, the encoded app folder and the file name; a space in appname, for
        // example, shows as %20.
        assertEquals("content://welledor.rakhiphotoframe.provider/external/"
                + Uri.encode(WelleDor.appname) + "/" + new File(WelleDor.shareuri).getName(), stream.toString());
    }

    @Test
    public void moreOpensAChooser() throws Exception {
        Save save = save();
        tapPiece(save, 4);
        Intent chooser = shadowOf(save).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
    }

    @Test
    public void creationButtonOpensAlbumInAFreshTaskShowingTheSavedJpeg() throws Exception {
        Save save = save();
        // With Robolectric's default connected network, ShowFBFullAd answers true; the offline
        // test below sets no active network and gets false, yet both reach Album.
        assertTrue(Ads.ShowFBFullAd(save, true));
        click(save.cration);
        assertTrue(save.isFinishing());
        Album album = Launch.next(save, Album.class);
        // Exactly these two flags and no others, so Album opens as the root of a new task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, album.getIntent().getFlags());
        assertEquals(1, album.creations.size());
        assertEquals(WelleDor.shareuri, album.creations.get(0).getPath());
    }

    @Test
    public void offlineTheCreationButtonSkipsTheAdAndOpensAlbum() throws Exception {
        Save save = save();
        ConnectivityManager network = (ConnectivityManager) save.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(null);
        assertFalse(Ads.ShowFBFullAd(save, true));
        click(save.cration);
        Launch.next(save, Album.class);
    }

    @Test
    public void albumOpensEmptyWhenNothingIsSaved() {
        // Built with no intent and no earlier save, and each test has its own external storage
        // folder, so nothing is found.
        assertEquals(0, Robolectric.buildActivity(Album.class).setup().get().creations.size());
    }
}
