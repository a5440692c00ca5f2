/*
 * Covers what Splash does with the results of the requests it starts. A camera thumbnail is kept
 * in WelleDor.cameraBit and stored through the media store, so Edit receives a content Uri, while
 * a failed store keeps the user on Splash with a toast. A cancelled gallery pick starts nothing
 * more. The privacy button opens WebviewActivity, whose WebViewClient loads an https link itself
 * and hands a mailto link to the system.
 */
package welledor.rakhiphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.IOException;
import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void cameraResultOpensEditWithAContentUriOfThePhoto() {
        Splash splash = Launch.splash();
        splash.findViewById(R.id.btn_camera).performClick();
        Intent capture = shadowOf(splash).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Bitmap thumbnail = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // Camera apps put a small preview bitmap in the data extra; the test answers with a 40 by
        // 30 one there.
        shadowOf(splash).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", thumbnail));

        assertEquals(thumbnail, WelleDor.cameraBit);
        Edit edit = Launch.next(splash, Edit.class);
        assertEquals("content", edit.selectedImage.getScheme());
    }

    @Test
    public void aCameraPhotoThatCannotBeStoredStaysOnTheStartScreen() {
        Splash splash = Launch.splash();
        splash.findViewById(R.id.btn_camera).performClick();
        Intent capture = shadowOf(splash).getNextStartedActivityForResult().intent;
        // The media store's next image can't be written, as when storage is full.
        shadowOf(splash.getContentResolver()).registerOutputStream(
                ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), new OutputStream() {
                    @Override
                    public void write(int b) {
                    }

                    @Override
                    public void close() throws IOException {
                        throw new IOException("No space left on device");
                    }
                });
        // getNextStartedActivityForResult leaves the capture intent in the started list, as the
        // cancelled-pick test shows, so it is cleared and the null check sees only what the result
        // starts.
        shadowOf(splash.getApplication()).clearNextStartedActivities();
        shadowOf(splash).receiveResult(capture, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
        assertEquals("Could not keep the photo", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void cancelledPickStaysOnTheStartScreen() {
        Splash splash = Launch.splash();
        splash.findViewById(R.id.btn_gallery).performClick();
        Intent pick = shadowOf(splash).getNextStartedActivityForResult().intent;
        shadowOf(splash).receiveResult(pick, Activity.RESULT_CANCELED, null);
        // The pick request itself is the only start, so a cancelled pick opens nothing more.
        assertEquals(pick, shadowOf(splash).getNextStartedActivity());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void privacyPolicyLoadsTheLinkAndHandsOtherSchemesToTheSystem() {
        Splash splash = Launch.splash();
        splash.findViewById(R.id.btn_privacy).performClick();
        WebviewActivity web = Launch.next(splash, WebviewActivity.class);
        ShadowWebView shadow = shadowOf(web.webPrivacyPolicy);
        assertEquals(WelleDor.Privecy_Link, shadow.getLastLoadedUrl());

        WebView view = web.webPrivacyPolicy;
        // false lets the web view load the https link itself; true means the client took the
        // mailto link, which it passes on as an ACTION_VIEW intent.
        assertFalse(shadow.getWebViewClient().shouldOverrideUrlLoading(view, "https://example.org/terms"));
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(view, "mailto:a@example.org"));
        Intent handed = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, handed.getAction());
        assertEquals("mailto:a@example.org", handed.getDataString());
    }
}
