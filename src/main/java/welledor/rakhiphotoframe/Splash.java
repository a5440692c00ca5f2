/*
 * Creates the Google interstitial and starts its first load, creates the FB interstitial without
 * loading it, and keeps both in static fields that Ads and later screens read. The gallery and
 * camera buttons start activities for a result under separate request codes. onActivityResult
 * turns either result into a Uri and passes it to Edit as the string extra image_Uri. A camera
 * photo is first kept in WelleDor.cameraBit and turned into a Uri by WelleDor.getImageUri.
 */
package welledor.rakhiphotoframe;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;

/**
 * The start screen: a photo from the gallery or the camera opens Edit; the privacy button opens
 * WebviewActivity. It also creates the interstitial ads that Edit and Save show.
 */
public class Splash extends AppCompatActivity {

    /**
     * Request codes that onActivityResult uses to tell the two results apart.
     */
    public static final int GALLERY = 1;
    public static final int CAMERA = 2;
    /**
     * Static so other screens reach the same ad objects; both are replaced each time this screen
     * is created.
     */
    public static com.google.android.gms.ads.InterstitialAd googleInterstitialAd;
    public static InterstitialAd interstitialAdFB;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        googleInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        googleInterstitialAd.setAdUnitId(WelleDor.Ad_Mob_Inter);
        googleInterstitialAd.loadAd(new AdRequest.Builder().build());
        // Only constructed here; nothing in this class loads it.
        interstitialAdFB = new InterstitialAd(this, WelleDor.Fb_Interstital);

        findViewById(R.id.btn_gallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Accepts any image type; the picker returns the chosen Uri as the result's data.
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), GALLERY);
            }
        });
        findViewById(R.id.btn_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no output Uri given, the camera app returns only a small bitmap in the
                // "data" extra, which is what the CAMERA branch reads.
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAMERA);
            }
        });
        findViewById(R.id.btn_privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Splash.this, WebviewActivity.class));
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or capture does nothing and the screen stays.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == GALLERY) {
            openEdit(data.getData());
        } else if (requestCode == CAMERA) {
            WelleDor.cameraBit = (Bitmap) data.getExtras().get("data");
            Uri imageUri = WelleDor.getImageUri(this, WelleDor.cameraBit);
            // A null Uri means the bitmap could not be turned into one; a toast is shown and Edit
            // is not opened.
            if (imageUri == null) {
                Toast.makeText(this, "Could not keep the photo", Toast.LENGTH_SHORT).show();
                return;
            }
            openEdit(imageUri);
        }
    }

    private void openEdit(Uri imageUri) {
        // The Uri travels as a string under the key image_Uri, which Edit has to parse back.
        startActivity(new Intent(this, Edit.class).putExtra("image_Uri", imageUri.toString()));
    }
}
