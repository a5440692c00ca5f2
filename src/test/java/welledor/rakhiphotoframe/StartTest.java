/*
 * Runs the whole start path with Launch.edit(), then checks that Splash has created both static
 * interstitial ads, though no ad ever loads here, and that Edit shows both image views with its
 * frame panel visible.
 */
package welledor.rakhiphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's start: the launcher opens Splash, and a picked photo opens Edit. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensSplashAndAPickedPhotoOpensEdit() throws Exception {
        Edit edit = Launch.edit();
        assertNotNull(Splash.googleInterstitialAd);
        assertNotNull(Splash.interstitialAdFB);
        assertNotNull(edit.i_id.getDrawable());
        assertNotNull(edit.frame_id.getDrawable());
        assertEquals(View.VISIBLE, edit.hlframe.getVisibility());
    }
}
