/*
 * Shows the finished picture from WelleDor.finalBitmap with its saved path WelleDor.shareuri, and
 * offers two ways onward: a creations button that opens Album, and a boom menu that shares the
 * same saved file. Both static fields are shared state, so an earlier screen must set them before
 * this activity starts. Each share follows the same chain: a menu listener calls a static shareTo
 * method, which calls a private method on this instance, which sends an ACTION_SEND intent
 * carrying a FileProvider content Uri. The creations button may first load and show a full-screen
 * ad, and navigation waits for that ad's callbacks.
 */
package welledor.rakhiphotoframe;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.nightonke.boommenu.BoomButtons.HamButton;
import com.nightonke.boommenu.BoomButtons.OnBMClickListener;
import com.nightonke.boommenu.BoomMenuButton;

import java.io.File;

public class Save extends AppCompatActivity {

    public LinearLayout cration;
    public ImageView finalImage;
    public TextView iconPath,creationLabel;

    /**
     * Back does nothing here because super is never called, so the creations button is the way out
     * of this screen.
     */
    @Override
    public void onBackPressed() {}

    /**
     * Shares the saved image at WelleDor.shareuri to one fixed package. The same steps repeat in
     * the next three methods, with only the package and the toast text changed.
     */
    private void ShareBitmap() {

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        // The caption joins the app name and store link from WelleDor, for example "Rakhi Photo
        // Frame Developed By : " followed by the link.
        shareIntent.putExtra(Intent.EXTRA_TEXT,WelleDor.appname+" Developed By : "+WelleDor.app_link);
        File file = new File(WelleDor.shareuri);
        // The authority string has to match the provider declared for this app, or getUriForFile
        // throws before any intent is sent.
        Uri photoURI = FileProvider.getUriForFile(this,"welledor.rakhiphotoframe.provider",file);
        shareIntent.putExtra(Intent.EXTRA_STREAM,photoURI);
        try {
            // With a package set, startActivity throws ActivityNotFoundException when that app is
            // absent, and the broad catch turns this into the toast below.
            shareIntent.setPackage("com.instagram.android");
            startActivity(shareIntent);

        } catch (Exception e) {

            Toast.makeText(Save.this, "Instagram doesn't installed", Toast.LENGTH_LONG).show();
        }
    }

    private void ShareBitmap1() {

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_TEXT,WelleDor.appname+" Developed By : "+WelleDor.app_link);
        File file = new File(WelleDor.shareuri);
        Uri photoURI = FileProvider.getUriForFile(this,"welledor.rakhiphotoframe.provider",file);
        shareIntent.putExtra(Intent.EXTRA_STREAM,photoURI);
        try {
            shareIntent.setPackage("com.whatsapp");
            startActivity(shareIntent);

        } catch (Exception e) {

            Toast.makeText(Save.this, "WhatsApp doesn't installed", Toast.LENGTH_LONG).show();
        }
    }

    private void ShareBitmap2() {

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_TEXT,WelleDor.appname+" Developed By : "+WelleDor.app_link);
        File file = new File(WelleDor.shareuri);
        Uri photoURI = FileProvider.getUriForFile(this,"welledor.rakhiphotoframe.provider",file);
        shareIntent.putExtra(Intent.EXTRA_STREAM,photoURI);
        try {
            shareIntent.setPackage("com.facebook.katana");
            startActivity(shareIntent);

        } catch (Exception e) {

            Toast.makeText(Save.this, "Facebook doesn't installed", Toast.LENGTH_LONG).show();
        }
    }

    private void ShareBitmap3() {

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_TEXT,WelleDor.appname+" Developed By : "+WelleDor.app_link);
        File file = new File(WelleDor.shareuri);
        Uri photoURI = FileProvider.getUriForFile(this,"welledor.rakhiphotoframe.provider",file);
        shareIntent.putExtra(Intent.EXTRA_STREAM,photoURI);
        try {
            shareIntent.setPackage("com.bsb.hike");
            startActivity(shareIntent);

        } catch (Exception e) {

            Toast.makeText(Save.this, "Hike doesn't installed", Toast.LENGTH_LONG).show();
        }
    }

    private void ShareBitmap4() { //share to any app

                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("image/*");
                sendIntent.putExtra(Intent.EXTRA_TEXT,WelleDor.appname+" Developed By : "+WelleDor.app_link);
                File file = new File(WelleDor.shareuri);
                Uri photoURI = FileProvider.getUriForFile(Save.this,"welledor.rakhiphotoframe.provider",file);
                sendIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
                // No package is set here, so createChooser lets the user choose a target each time
                // under the title "Share Image using"; there is no catch, unlike the fixed-package
                // versions.
                startActivity(Intent.createChooser(sendIntent, "Share Image using"));
    }

    /**
     * Each static wrapper only forwards to the private share method of the instance passed in; the
     * menu listeners in onCreate pass Save.this.
     */
    public static void shareToInstagram(Save save) {

        save.ShareBitmap();
    }

    public static void shareToWhatsApp(Save save) {
        save.ShareBitmap1();
    }

    public static void shareToFacebook(Save save) {
        save.ShareBitmap2();
    }

    public static void shareToHike(Save save) {
        save.ShareBitmap3();
    }

    public static void shareToAnyApp(Save save) {
        save.ShareBitmap4();
    }

    /**
     * Returns false when there is no active network at all, and true while a network is connected
     * or still connecting.
     */
    public boolean isOnline() {
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save);

        LinearLayout llAds =findViewById(R.id.native_ad_container);
        // The native ad goes into its own container before the rest of the layout is bound.
        Ads.showGoogleNativeAds(Save.this,llAds);

        finalImage = findViewById(R.id.finalimg);
        // If no earlier screen has set finalBitmap, the field is null and the image view is left
        // empty.
        finalImage.setImageBitmap(WelleDor.finalBitmap);

        iconPath = findViewById(R.id.ic_path);
        iconPath.setTypeface(WelleDor.getTextTypeface(this));

        creationLabel = findViewById(R.id.tv_cration);
        creationLabel.setTypeface(WelleDor.getTextTypeface(this));

        // The label shows the same path that every share method turns into a content Uri, so what
        // the user sees is the file that gets sent.
        iconPath.setText(WelleDor.shareuri);

        cration = findViewById(R.id.cration);
        cration.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                final Intent i = new Intent(Save.this, Album.class);
                // NEW_TASK together with CLEAR_TASK removes every activity in the task, so Album
                // starts as the only screen and back cannot return here; finish() is also called
                // on each path.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                // Called with true, the helper decides whether to use an ad; when it returns true,
                // navigation is deferred to the listener below, otherwise Album opens at once.
                if (Ads.ShowFBFullAd(Save.this, true)) {
                    // The ad is loaded now and shown from onAdLoaded; dismissal and error both run
                    // the same steps, so Album opens whether the ad is closed or fails.
                    Splash.interstitialAdFB.loadAd(Splash.interstitialAdFB.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {
                        }
                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            Log.e("TAG", "Interstitial ad dismissed.");
                            // The helper is called again with false before leaving, on both the
                            // dismissed and the error paths.
                            Ads.ShowFBFullAd(Save.this, false);
                            startActivity(i);
                            finish();
                        }
                        @Override
                        public void onError(Ad ad, AdError adError) {
                            Log.e("TAG", "Interstitial ad dismissed.");
                            Ads.ShowFBFullAd(Save.this, false);
                            startActivity(i);
                            finish();
                        }
                        @Override
                        public void onAdLoaded(Ad ad) {
                            Splash.interstitialAdFB.show();
                        }
                        @Override
                        public void onAdClicked(Ad ad) {
                        }
                        @Override
                        public void onLoggingImpression(Ad ad) {
                        }
                    }).build());

                } else {

                    startActivity(i);
                    finish();
                }

            }
        });

        // create button....

        BoomMenuButton bmb = findViewById(R.id.bmb2);

        // The loop runs once for each piece the menu's layout reports; indexes 0 to 4 get an icon,
        // label and share listener, and any higher index falls into default.
        for (int i = 0; i < bmb.getPiecePlaceEnum().pieceNumber(); i++) {

            HamButton.Builder builder = new HamButton.Builder();
            builder.i(true);

            switch (i) {

                case 0:
                    builder.normalImageRes(R.mipmap.insta);
                    builder.normalText("Instagram");
                    builder.listener(new OnBMClickListener() {
                        @Override
                        public void onBoomButtonClick(int index) {
                            Save.shareToInstagram(Save.this);
                        }
                    });
                    break;

                case 1:
                    builder.normalImageRes(R.mipmap.whatsapp);
                    builder.normalText("WhatsApp");
                    builder.listener(new OnBMClickListener() {
                        @Override
                        public void onBoomButtonClick(int index) {
                            Save.shareToWhatsApp(Save.this);
                        }
                    });
                    break;

                case 2:
                    builder.normalImageRes(R.mipmap.facebook);
                    builder.normalText("Facebook");
                    builder.listener(new OnBMClickListener() {
                        @Override
                        public void onBoomButtonClick(int index) {
                            Save.shareToFacebook(Save.this);
                        }
                    });
                    break;

                case 3:
                    builder.normalImageRes(R.mipmap.hike);
                    builder.normalText("Hike");
                    builder.listener(new OnBMClickListener() {
                        @Override
                        public void onBoomButtonClick(int index) {
                            Save.shareToHike(Save.this);
                        }
                    });
                    break;

                case 4:
                    builder.normalImageRes(R.mipmap.more);
                    builder.normalText("More");
                    builder.listener(new OnBMClickListener() {
                        @Override
                        public void onBoomButtonClick(int index) {
                            Save.shareToAnyApp(Save.this);
                        }
                    });
                    break;

                default:
                    break;
            }
            // Every index adds a builder, including those that reached default and carry no icon,
            // text or listener.
            bmb.addBuilder(builder);
        }
    }
}
